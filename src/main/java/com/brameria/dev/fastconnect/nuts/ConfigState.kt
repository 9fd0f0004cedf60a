/*
 * Six states for Config.state, which defaults to git_f.
 */
package com.brameria.dev.fastconnect.nuts

enum class ConfigState{
    git_f,
    git_w_1,
    git_w_2,
    guaranteed,
    cache,
    retry,
}
