/*
 * Maps a Constraint to the simple name of its runtime Java class.
 */
package app.work.constraints

import app.work.controllers.Constraint

object ClassSimpleNameMapper : (Constraint) -> String {
    override fun invoke(constraint: Constraint): String {
        return constraint::class.java.simpleName
    }
}
