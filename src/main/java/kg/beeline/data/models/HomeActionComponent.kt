/*
 * Carries an action's texts, icon, type and action; every field is nullable and defaults to null.
 */
package kg.beeline.data.models

import kg.beeline.data.models.tariff.Image

class HomeActionComponent(
        val title: String? = null,
        val btn_title: String? = null,
        val subtitle: String? = null,
        val icon: Image? = null,
        val type: String? = null,
        val action:String?=null
)
