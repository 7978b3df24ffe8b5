/*
 * Immutable serializable record holding an id, an image URL, a link URL and a name.
 */
package com.zallemex.codestudy.data

import java.io.Serializable

data class ClassData(
    val id: Int,
    val imgUrl: String,
    val linkUrl: String,
    val name: String
) : Serializable
