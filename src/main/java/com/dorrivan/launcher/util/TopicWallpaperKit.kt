/*
 * Builds the launcher's fixed table of six topics, each a TopicData holding an index from 0 to 5
 * and three mipmap resources, and picks the resource set from VersionKit flags. The table is
 * filled once, when this object is first touched, so the VersionKit values read at that moment
 * decide it for the whole process. Setting those vars afterwards does not rebuild it. checkTopic
 * is a shared LiveData flag that any code can post to and observe, and defaultWallpaper is a plain
 * file name kept beside the table.
 */
package com.dorrivan.launcher.util

import androidx.lifecycle.MutableLiveData

import com.dorrivan.launcher.R

object TopicWallpaperKit {
        /**
         * Held as a plain file name, not a resource id, unlike the mipmap entries in topicList.
         */
        val defaultWallpaper = "dorrivan_bg_01.png"
        /**
         * Starts at false, so an observer that subscribes before anything posts sees false first,
         * because LiveData hands its latest value to each new active observer.
         */
        val checkTopic = MutableLiveData(false)

        /**
         * Every branch adds exactly six entries with indexes 0 through 5 in ascending order, so
         * list position i holds the entry with index i whichever branch ran.
         */
        val topicList = arrayListOf<TopicData>().apply {
                // Branch order sets priority: no3Sensor beats isJuliaAriusNew, which beats
                // isJuliaArius and isSummerCus. VersionKit's init sets no3Sensor to true on 3576
                // and OPS boards, which have no room sensor.
                if (VersionKit.no3Sensor) {
                        // In the no-sensor set each entry pairs topic_N_nosensor and
                        // topic_icon_N_nosensor with a matching background, so entry 3 gets
                        // launcher_bg3, and entry 0 shares launcher_bg with the plain fallback
                        // further down.
                        add(
                                TopicData(
                                        0,
                                        R.mipmap.topic_0_nosensor,
                                        R.mipmap.topic_icon_0_nosensor,
                                        R.mipmap.launcher_bg
                                )
                        )
                        add(
                                TopicData(
                                        1,
                                        R.mipmap.topic_1_nosensor,
                                        R.mipmap.topic_icon_1_nosensor,
                                        R.mipmap.launcher_bg1
                                )
                        )
                        add(
                                TopicData(
                                        2,
                                        R.mipmap.topic_2_nosensor,
                                        R.mipmap.topic_icon_2_nosensor,
                                        R.mipmap.launcher_bg2
                                )
                        )
                        add(
                                TopicData(
                                        3,
                                        R.mipmap.topic_3_nosensor,
                                        R.mipmap.topic_icon_3_nosensor,
                                        R.mipmap.launcher_bg3
                                )
                        )
                        add(
                                TopicData(
                                        4,
                                        R.mipmap.topic_4_nosensor,
                                        R.mipmap.topic_icon_4_nosensor,
                                        R.mipmap.launcher_bg4
                                )
                        )
                        add(
                                TopicData(
                                        5,
                                        R.mipmap.topic_5_nosensor,
                                        R.mipmap.topic_icon_5_nosensor,
                                        R.mipmap.launcher_bg5
                                )
                        )
                } else if (VersionKit.isJuliaAriusNew()) {
                        // In this branch all six entries share the single launcher_bg_arius_new
                        // resource as their last argument, so only the first two resources tell
                        // the topics apart.
                        add(
                                TopicData(
                                        0,
                                        R.mipmap.topic_0_julia_new,
                                        R.mipmap.topic_icon_0_julia_new,
                                        R.mipmap.launcher_bg_arius_new

                                )
                        )
                        // Indexes 1 and 2 keep the plain topic_icon_1 and topic_icon_2 icons from
                        // the default set, while the other four entries use julia_new icons.
                        add(
                                TopicData(
                                        1,
                                        R.mipmap.topic_1_julia_new,
                                        R.mipmap.topic_icon_1,
                                        R.mipmap.launcher_bg_arius_new

                                )
                        )
                        add(
                                TopicData(
                                        2,
                                        R.mipmap.topic_2_julia_new,
                                        R.mipmap.topic_icon_2,
                                        R.mipmap.launcher_bg_arius_new

                                )
                        )
                        add(
                                TopicData(
                                        3,
                                        R.mipmap.topic_3_julia_new,
                                        R.mipmap.topic_icon_3_julia_new,
                                        R.mipmap.launcher_bg_arius_new

                                )
                        )
                        add(
                                TopicData(
                                        4,
                                        R.mipmap.topic_4_julia_new,
                                        R.mipmap.topic_icon_4_julia_new,
                                        R.mipmap.launcher_bg_arius_new
                                )
                        )
                        add(
                                TopicData(
                                        5,
                                        R.mipmap.topic_5_julia_new,
                                        R.mipmap.topic_icon_5_julia_new,
                                        R.mipmap.launcher_bg_arius_new

                                )
                        )
                } else {
                        // Only index 0 depends on these sub-flags. isJuliaArius is tested before
                        // isSummerCus, so a build with both set gets the arius entry.
                        if (VersionKit.isJuliaArius) {
                                add(
                                        TopicData(
                                                0,
                                                R.mipmap.topic_0_arius,
                                                R.mipmap.topic_icon_0_arius,
                                                R.mipmap.launcher_bg_arius

                                        )
                                )
                        }else if (VersionKit.isSummerCus) {
                                // The summer entry replaces all three resources of index 0,
                                // including the background, with summer versions.
                                add(
                                        TopicData(
                                                0,
                                                R.mipmap.topic_0_summer,
                                                R.mipmap.topic_icon_0_summer,
                                                R.mipmap.launcher_bg_summer

                                        )
                                )
                        }else {
                                // This is the fallback when neither flag is set: the plain
                                // topic_0, topic_icon_0 and launcher_bg resources.
                                add(
                                        TopicData(
                                                0,
                                                R.mipmap.topic_0,
                                                R.mipmap.topic_icon_0,
                                                R.mipmap.launcher_bg

                                        )
                                )
                        }
                        // Indexes 1 to 5 are the same for the arius, summer and plain cases, each
                        // pairing topic_N and topic_icon_N with launcher_bgN.
                        add(
                                TopicData(
                                        1,
                                        R.mipmap.topic_1,
                                        R.mipmap.topic_icon_1,
                                        R.mipmap.launcher_bg1
                                )
                        )
                        add(
                                TopicData(
                                        2,
                                        R.mipmap.topic_2,
                                        R.mipmap.topic_icon_2,
                                        R.mipmap.launcher_bg2

                                )
                        )
                        add(
                                TopicData(
                                        3,
                                        R.mipmap.topic_3,
                                        R.mipmap.topic_icon_3,
                                        R.mipmap.launcher_bg3

                                )
                        )
                        add(
                                TopicData(
                                        4,
                                        R.mipmap.topic_4,
                                        R.mipmap.topic_icon_4,
                                        R.mipmap.launcher_bg4
                                )
                        )
                        // Index 5 closes this branch, matching the other two branches, which also
                        // stop at 5.
                        add(
                                TopicData(
                                        5,
                                        R.mipmap.topic_5,
                                        R.mipmap.topic_icon_5,
                                        R.mipmap.launcher_bg5
                                )
                        )
                }
        }
}
