/*
 * Answers channel-dependent feature switches from HMarket, BusConfData and AppInfoData flags, and
 * FunctionSingle hands out an instance of it.
 */
package com.dalmeza.cloud.bus.function.strategy

import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.BusConfData
import com.dalmeza.cloud.bus.function.helper.HMarket
import org.cocos2dx.javascript.AppViewModel

class FunProduct : Product {
    override fun loginAgreeCheck(): Boolean {
        // Market channels also need BusConfData.isTick. With disallowAll false, locked false and
        // isTick false, the result is false on a market channel but true elsewhere.
        return if (HMarket.isMarketChannel()) {
            !HMarket.disallowAll() && BusConfData.isTick && !AppInfoData.locked
        } else {
            !HMarket.disallowAll() && !AppInfoData.locked
        }
    }

    override fun loginWx(): Boolean {
        return !HMarket.isYYBChecking()
    }

    override fun dayApplyPermession(): Int {
        return if (HMarket.isOppoVivo()) 1 else 0
    }

    override fun useLocalInfo(): Boolean {
        // YYB always uses local info, while Oppo uses it only while locked.
        return (HMarket.isOppo() && AppInfoData.locked) || HMarket.isYYB()
    }

    override fun useA(): Boolean {
        return HMarket.isChannelA() && AppViewModel.isHm2() && AppInfoData.locked
    }

    override fun pushCityName(): Boolean {
        return true
    }

}
