/*
 * Holds one user's profile, mostly as strings plus a notice flag; as a data class, its equality,
 * copy and toString come from these properties.
 */
package com.tellerel.core.http.bean

/**
 * Every property is a non-null var, so Kotlin code can reassign each one after construction but
 * cannot set it to null.
 */
data class User(
    var coin: String,
    var coupon: String,
    var face: String,
    var huiyuan_img: String,
    var notice: Boolean,
    var point: String,
    var user_name: String,
    var vip_img: String,
    var vip_img_new: String,
    var vip_img_name: String,
    var yuyue: String,
    var user_admin: String,
    //实名认证
    var  phone: String,//  手机号
    var  idcard: String,//  身份证号
)
