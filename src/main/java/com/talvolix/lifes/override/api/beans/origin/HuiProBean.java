/*
 * Product detail record that mixes price and sales texts kept as strings with int flags for
 * delivery, returns, instalments and sale mode. It also nests an image list, share data, spike
 * info and the owning shop. The int flags take Java's default of 0 when never set, and several of
 * them treat 0 as a real answer, so an unset flag and an explicit "no" look the same.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;
import com.talvolix.lifes.override.jd.api.origin.JDProPicBean;
import com.talvolix.lifes.override.jd.api.origin.JDProSkillBean;
import com.talvolix.lifes.override.jd.api.origin.ShareBean;

import java.util.List;

public class HuiProBean extends BaseBean {
    public String shipAddress;
    public String goodsId;
    public String goodsName;
    public int isSelf;
    // 0不支持配送
    public int isJDLogistics;
    //大于等于一代表分期，等于0代表不分期
    public int effective;
    public int num;
    public String jdLogo;
    public String buId;
    public String imgCart;
    /**
     * Prices such as goodsPrice and originalPrice are strings and must be parsed before they are
     * compared or added.
     */
    public String goodsPrice;
    public List<JDProPicBean> goodsImage;
    public String gilifList;
    public String shouhou;
    public String shouhouUrl;
    public String goodsThumbImage;
    //    1:预约 2:秒杀优选
    public int saleState;
    //    是否是七天无理由商品，0不是，1是
    public int is7ToReturn;
    public int isToReturn;
    //    是否区域限购
    public int isAreaRestrict;
    //    商品描述
    public String descUrl;
    //    保存相关
    public int isSave;
    //开发票
    public int isCanVAT;
    //    计算运费时选择的地区名称
    public String citeName;
    //    单品优惠说明
    public String redBag;
    public String freight;
    public String cartNum;
    //    ，热卖销量,多少人购买
    public String saleNum;
    //    ，商品原始价格
    public String originalPrice;
    //    商品优惠说明
    public String goodsDiscount;
    //  预付款说明
    public String discount;
    //    普惠价
    public String greyDesc;
    //    好评率
    public String favorableRate;
    //    vip价格
    public String vipLs;
    //圆圈提示,储存为json相关
    public String saleDesc;
    //邀请码分享
    public ShareBean shareArr;
    public String lowestBuy;
    //    保存相关链接
    public String paramUrl;
    //    购买成功后获取已购买人列表
    public List<String> purchWelfare;
    //    客服电话
    public String cusTel;
    /**
     * Nested spike data stays null when never set, so check it before reading its fields.
     */
    public JDProSkillBean spikeInfo;
    //    重要提示内容（订单备注）
    public String textTip;
    //    购物车
    public String guigeCart;
    //    yes是0否：非分期商品才会有值
    public String guigeValue;
    //    省
    public String province;
    //    市
    public String district;
    public HuiShopBean shopInfo;
    //    大于1的为有效
    public int state;
}
