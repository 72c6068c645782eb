/*
 * Request body for inviting people by email, with the source location defaulting to
 * WORKSPACE_MY_PALS.
 */
package com.velvovex.mealpal.workpals.api

import com.velvovex.mealpal.api.request.SourceAttributes

class InviteFriendsBody(
    val emails: List<String>,
    val source_attributes: SourceAttributes = SourceAttributes(SourceAttributes.Location.WORKSPACE_MY_PALS),
)
