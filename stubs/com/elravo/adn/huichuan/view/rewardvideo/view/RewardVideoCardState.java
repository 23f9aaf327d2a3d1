// Stand-in for the HuiChuan ad module's reward card state.
package com.elravo.adn.huichuan.view.rewardvideo.view;

public class RewardVideoCardState {
}
