/*
 * Holds the signed-in user's identity in an MMKV-backed object: setAccess stores the access key
 * and derives userId from it, and end clears the session fields.
 */
package com.dalmeza.cloud.bus.config

import android.annotation.SuppressLint
import com.android.base.utils.Str
import com.dalmeza.cloud.sys.mmkv.MMKVData

//MMKV 缓存assessKey
object UserData : MMKVData("userData") {
  //user_id
  var userId by string("userId", "0")

  //产品用户id
  var AuserId by int("AuserId", 0)

  /**
   * The default takes userId's value when the object initialises.
   */
  var nickName by string("nickName",userId)

  //手机号
  var mobile by string("mobile")

  //用户头像
  var photoUrl by string("photoUrlUserData")

  //assessKey
  var accessKey by string("accessKey")

  var wxCode by string("wxCode")

  var createTime by long("createTime")
  var isRestricted by boolean("Restricted",true)
  var isNewUser by boolean("NewUser")

  /*** 为兼容平台ID-long **/
  @SuppressLint("ApplySharedPref")
  fun userIdLong(): Long {
    // A non-numeric or empty userId gives 0.
    return userId.toLongOrNull() ?: 0
  }

  fun isAnonymous() = Str.empty(wxCode)

  fun setAccess(key: String) {
    accessKey = key

    if (key.isNotEmpty()) {
      val os = key.split("_")
      // Takes the part after the first underscore, so "k_42_x" gives "42". A non-empty key without
      // an underscore fails here.
      userId = os[1]
    }
  }

  fun getNickNameT(): String = nickName.let {
    return if (it.isEmpty()) userId
    else it
  }


  @SuppressLint("ApplySharedPref")
  fun end() {
    userId = ""
    accessKey = ""
    wxCode = ""
    // Also drops the photo and nickName keys.
    removeKey(arrayOf("userId", "accessKey", "photoUrlUserData", "nickName", "wxCode"))
  }

  override fun toString(): String {
    return "UserData:" +
        "\naccessKey:$accessKey"
  }
}
