/*
 * Keeps the view it is given and creates its own MineCardModule; getMineCard asks the view to show
 * its progress indicator.
 */
package com.talvolix.lifes.ui.group;

public class MineCardPresenter implements MineCardContracrt.MineCardPresenter {

    public MineCardContracrt.MineCardView iView;
    public MineCardContracrt.MineCardModule iModule;

    public MineCardPresenter(MineCardContracrt.MineCardView iView){

        this.iView =iView;
        iModule = new MineCardModule();
    }

    @Override
    public void getMineCard(String city_name, String countyName, int type) {

        iView.showProgress();
    }
}
