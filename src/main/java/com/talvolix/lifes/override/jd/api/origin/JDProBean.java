/*
 * Holds the full detail of one product as public fields. Prices and texts are strings, yes-or-no
 * attributes are int flags, and nested beans carry images, sharing and spike timing.
 */
package com.talvolix.lifes.override.jd.api.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class JDProBean extends BaseBean {

    public String goodsName;//商品名称
    public String lowestBuy;//最低一件above
    public String goodsDiscount;//折扣
    public String discount;//折扣
    public String jdLogo;
    public String goodsThumbImage;
    public String goodsPrice;
    public String originalPrice;//市场价格
    public String cartNum;//进货价
    public String redBag;//红包
    public String vipLS;//会员零售价
    public String cusTel;
    public String goodsSku;
    public String imgCart;//进货图片地址
    public String paramUrl;
    public String descUrl;//服务描述图片
    public String shouhouUrl;//售后地址
    public String shouhou;//售后文描述
    public String freight;//运费
    /**
     * Each image carries a type, so banner and detail pictures arrive mixed in one list and must
     * be split by that type.
     */
    public List<JDProPicBean> goodsImage;
    public List<String> purchWelfare;
    public String greyDesc;
    public String gilifList;
    public int saleState;//是否加入采购
    public int state;
    public int is7ToReturn;
    public int isToReturn;
    public int isAreaRestrict;
    public int isJDLogistics;
    public String textTip;
    public int effective;
    public String saleDesc;
    public String favorableRate;
    public String saleNum;//7天剑数量
    public int isCanVAT;//能否提供增票
    public String province;//省
    public String district;//地区
    public String citeName;//城市
    public int isSelf;//是否自营
    public int isSave;//是否收藏
    public String buId;
    public ShareBean shareArr;
    /**
     * Unlike GuigeTotalBean, the guige data here is a single string, not a list of beans.
     */
    public String guigeValue; //商品规格说明
    public String guigeCart;//规格
    /**
     * Spike info bundles a type string with an endTime held as a long.
     */
    public JDProSkillBean spikeInfo;
}
