package app.jobs

import app.links.ProfileCache
import app.links.PublicProfile
import io.miletec.app.ui.screens.home.employer.PastHelper

/** A list row's tap; kind 5 opens a past helper's public profile. */
class ClickLambda(private val kind: Int, private val helper: PastHelper) : () -> Unit {
    override fun invoke() {
        ProfileCache.open(PublicProfile(helper.helper_id))
    }
}
