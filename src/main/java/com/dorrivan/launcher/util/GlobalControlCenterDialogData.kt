package com.dorrivan.launcher.util

import android.content.pm.ResolveInfo
import com.blankj.utilcode.util.SPUtils
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.launcher.R

object GlobalControlCenterDialogData {
    private const val CUR_SCENES_KEY = "control_center_cur_scenes"
    private const val DEF_BRIGHT_KEY = "control_center_def_bright"
    private const val DEF_VOLUME_KEY = "control_center_def_volume"

    /**
     * Prefix of the SPUtils key of a scene slot; "classroom-0" gives "scenes_customize_app_classroom-0".
     */
    private const val SCENES_CUSTOMIZE_APP_KEY = "scenes_customize_app_"

    /**
     * Scenes in the order of the panel's views: classroom, meeting, exhibition hall, living room.
     */
    val keyList = listOf("classroom", "meeting", "exhibitionhall", "livingroom")

    /**
     * Slide-in side of the panel, set by the swipe that opened it.
     */
    var left = false

    val isLeft: Boolean
        get() = left

    val curScenes: String
        get() = SPUtils.getInstance().getString(CUR_SCENES_KEY, keyList[0])

    fun saveCurScenes(scenes: String) {
        SPUtils.getInstance().put(CUR_SCENES_KEY, scenes)
    }

    /**
     * One brightness per scene, as a fraction string such as "0.45". Saved values are stored as
     * their text, so they read back as String.
     */
    val defBrightList: List<Any>
        get() = getList(DEF_BRIGHT_KEY, "0.5")

    fun saveDefBrightList(list: List<Any>) {
        SPUtils.getInstance().put(DEF_BRIGHT_KEY, list.joinToString(","))
    }

    /**
     * One music stream volume index per scene, as a string such as "7".
     */
    val defVolumeList: List<Any>
        get() = getList(DEF_VOLUME_KEY, "8")

    fun saveDefVolumeList(list: List<Any>) {
        SPUtils.getInstance().put(DEF_VOLUME_KEY, list.joinToString(","))
    }

    private fun getList(key: String, def: String): List<Any> {
        val split = SPUtils.getInstance().getString(key, "").split(",")
        return if (split.size == keyList.size) split else keyList.map { def }
    }

    /**
     * One entry per tool slot of the panel (12). Slots 0 to 3 and 11 have fixed actions, so their
     * pkg is only descriptive; the others launch pkg.
     */
    val toolsList = ArrayList<TopicAppData>()

    /**
     * Appends the 12 tools without clearing the list first.
     */
    fun getAppList() {
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_0, LangKit.getString("control_center_app0"), ""))//WiFi设置
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_1, LangKit.getString("control_center_app1"), ""))//护眼模式
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_2, LangKit.getString("control_center_app2"), "com.dazzle.system.splitscreen"))//分屏
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_3, LangKit.getString("control_center_app3"), "com.dazzle.ui"))//锁屏
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_4, LangKit.getString("control_center_app4"), PackName.Umind))//无限画板
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_5, LangKit.getString("control_center_app5"), PackName.UFile))//文件
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_6, LangKit.getString("control_center_app6"), PackName.URecord))//录屏
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_7, LangKit.getString("control_center_app7"), PackName.getUCutName()))//截屏
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_8, LangKit.getString("control_center_app8"), PackName.UTimer))//计时器
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_9, LangKit.getString("control_center_app9"), PackName.Pen))//批注
        // control_center_app11 names the screen freeze (as in GlobalSideFloatKit), while slot 11 is
        // the curtain, so these two slots take each other's text key.
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_10, LangKit.getString("control_center_app11"), PackName.UFreeze))//屏幕冻结
        toolsList.add(TopicAppData(R.drawable.control_center_0_app_icon_selector_11, LangKit.getString("control_center_app10"), PackName.UCurtain))//折幕
    }

    fun getScenesCustomizeAppInfo(key: String): ResolveInfo? =
        AppInfoListKit.getFloatCustomizePkgList("$SCENES_CUSTOMIZE_APP_KEY$key")

    /**
     * A null resolveInfo is stored as "null:null", which matches no activity, so the slot reads
     * back as empty.
     */
    fun saveScenesCustomizeAppInfo(key: String, resolveInfo: ResolveInfo?) {
        AppInfoListKit.saveFloatCustomizePkgList("$SCENES_CUSTOMIZE_APP_KEY$key", resolveInfo)
    }
}
