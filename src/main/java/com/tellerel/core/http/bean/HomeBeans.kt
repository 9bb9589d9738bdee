/*
 * Gson shapes of the home answer: a KaiFu with title, msg and KaiFuList rows; itemType, from
 * MultiItemEntity, lets a multi-type adapter pick each row's layout.
 */
package com.tellerel.core.http.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeBeans(override val itemType: Int, val kaifu: KaiFu) : MultiItemEntity

data class KaiFu(val title: String, val msg: String, val list: ArrayList<KaiFuList>)

data class KaiFuList(
    val icon: String,
    val name: String,
    val time: String,
    val server_name: String,
    val biaoqians: ArrayList<String>,
    val game_id: String,
)

class Slide
