/*
 * Runs one-shot location requests through the location SDK's LocationClient and passes each result
 * to registered callbacks, all through one shared instance. locate() shuts down any earlier
 * client, builds a new one, attaches the single MyLocationListener, applies the options from
 * initOpt and starts it. On each result the listener writes coordinates into the companion lat/lon
 * and AppInfoData, keeps the address, stops the client on success, then calls the registered
 * OnGetLocationListeners.
 */
package com.dalmeza.cloud.bus.function.helper

import com.android.base.application.BaseApp
import com.android.base.helper.Log
import com.baidu.location.Address
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.dalmeza.cloud.bus.config.AppInfoData

/** 百度定位
 */
class HLocation private constructor() {
    private var mLocationClient: LocationClient? = null
    /**
     * One listener object is kept and registered on every new client, so each client reports into
     * the same state.
     */
    private val myListener = MyLocationListener()

    //当前的地址
    var address: Address? = null
        private set
    /**
     * Callbacks waiting for a result; addOnGetLocationListener keeps it free of duplicates, which
     * the removal in onReceiveLocation relies on.
     */
    private val listeners: MutableList<OnGetLocationListener> = ArrayList()

    /** 开启定位
     */
    fun locate(): HLocation {
        try {
            // Stopping first means a repeated locate() never leaves an earlier client running
            // beside the new one.
            stopLocation()
            //声明LocationClient类
            mLocationClient = LocationClient(BaseApp.instance())
            //注册监听函数
            mLocationClient?.registerLocationListener(myListener)
            //通过LocationClientOption设置LocationClient相关参数
            initOpt()
            //开启定位
            mLocationClient?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return this
    }

    private fun initOpt() {
        // Asks for a single request (scan span 0) with address lookup; the WiFi cache timeout 5 *
        // 60 * 1000 comes to 300000 ms, five minutes.
        val option = LocationClientOption()
        //可选,设置定位模式,默认高精度
        //LocationMode.Hight_Accuracy:高精度;
        //LocationMode. Battery_Saving:低功耗;
        //LocationMode. Device_Sensors:仅使用设备;
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)


        //可选,设置是否需要地址信息,默认不需要
        option.setIsNeedAddress(true)

        //可选,设置返回经纬度坐标类型
        option.setCoorType("bd09ll")


        //可选,设置发起定位请求的间隔,int类型,单位ms
        //如果设置为0,则代表单次定位,即仅定位一次,默认为0
        //如果设置非0,需设置1000ms以上才有效
        option.setScanSpan(0)

        //可选,设置是否使用gps,默认false
        //使用高精度和仅用设备两种定位模式的,参数必须设置为true
        option.setOpenGps(true)

        //可选,设置是否当GPS有效时按照1S/1次频率输出GPS结果,默认false
        option.setLocationNotify(true)

        //可选,定位SDK内部是一个service,并放到了独立进程.
        //设置是否在stop的时候杀死这个进程,默认(建议)不杀死,即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(false)

        //可选,是否收集CRASH信息,默认收集
        option.SetIgnoreCacheException(true)

        //可选
        //如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
        option.setWifiCacheTimeOut(5 * 60 * 1000)

        //可选，设置是否允许模拟GPS结果
        option.setEnableSimulateGps(false)
        mLocationClient?.setLocOption(option)
    }

    /** 关闭定位
     */
    fun stopLocation() {
        if (mLocationClient != null) {
            mLocationClient?.stop()
            mLocationClient = null
        }
    }

    /**
     * 定位结果监听
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            //获取定位结果
            val latitude = location.latitude //获取纬度信息
            val longitude = location.longitude //获取经度信息
            val errorCode = location.locType

            // A latitude equal to Double.MIN_VALUE is treated as failure; the client is then not
            // stopped, and lat/lon keep their last successful values (0.0 before any).
            if (latitude == Double.MIN_VALUE) {
                isLoadError = true
                Log.error("定位失败, 错误码:", errorCode)
            } else {
                lat = latitude
                lon = longitude
                //保存百度定位实体
                address = location.address

                isLoadError = false
                //关闭定位
                stopLocation()

                Log.meltezo(
                    "##== lbs baidu ",
                    lat, lon, errorCode, address?.adcode, address?.province, address?.city, address?.district, address?.street,
                    "listeners: ", listeners
                )
            }
            // Runs on both branches, so AppInfoData always mirrors the companion values, even
            // stale ones after a failure.
            AppInfoData.lat = lat
            AppInfoData.lon = lon

            //回调监听
            var i = listeners.size - 1
            // Walking from the last index down means removing the element just visited leaves the
            // lower indices still to be visited unchanged.
            while (i >= 0) {
                val onGetLocationListener = listeners[i--]
                // The flag is true for the failure branch, errorCode 62, or both coordinates
                // exactly 0.0; a fix at lat 0.0, lon 0.0 reports true though isLoadError is false.
                val isRemove =
                    onGetLocationListener.onGetLocation(lat, lon, isLoadError || errorCode == 62 || (lat == 0.0 && lon == 0.0))

                // True means the callback is done and is removed; false keeps it for the next
                // result.
                if (isRemove) {
                    //若此次已回调给接收者，自动移除此监听，否则继续监听
                    listeners.remove(onGetLocationListener)
                }
            }
        }
    }

    //行政区划代码
    val adCode: String?
        get() = if (address == null) null else address!!.adcode

    /** 添加监听
     */
    fun addOnGetLocationListener(onGetLocationListener: OnGetLocationListener?) {
        if (onGetLocationListener == null) {
            return
        }
        // Duplicates are ignored, so one object gets at most one call per result.
        if (!listeners.contains(onGetLocationListener)) {
            listeners.add(onGetLocationListener)
        }
    }

    fun removeOnGetLocationListener() {
        try {
            if (listeners != null) {
                listeners.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 移除监听
     */
    fun removeOnLocationListener(onGetLocationListener: OnGetLocationListener) {
        if (listeners != null) {
            listeners.remove(onGetLocationListener)
        }
    }

    /** 监听异步获取地址是否成功
     */
    interface OnGetLocationListener {
        fun onGetLocation(lat: Double, lon: Double, isError: Boolean): Boolean
    }

    var isLoadError = false
        private set

    private object SingletonHolder {
        var instance = HLocation()
    }

    companion object {

        /**
         * Written only by MyLocationListener; 0.0 until the first successful fix.
         */
        var lat = 0.0
            private set

        var lon = 0.0
            private set

        val instance: HLocation
            get() = SingletonHolder.instance
    }
}
