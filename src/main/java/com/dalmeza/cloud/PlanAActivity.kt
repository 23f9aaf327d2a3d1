package com.dalmeza.cloud

import org.cocos2dx.lib.Cocos2dxActivity

/**
 * The plain game ("plan A"): the game alone, without the reward pages and bridge of AppActivity.
 */
class PlanAActivity : Cocos2dxActivity()
