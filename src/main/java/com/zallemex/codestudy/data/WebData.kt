/*
 * Immutable serializable pair of a page URL and its title.
 */
package com.zallemex.codestudy.data

import java.io.Serializable

data class WebData(
    val url: String,
    val title: String
) : Serializable
