package com.dorrivan.launcher.util

/**
 * Main board generation, from ro.dazzle.board.version (VersionKit.getBoardVersion_2).
 */
enum class BoardVersion {
    V2_0, V3_0
}
