/*
 * Serializable CoreEvents: three classes wrap a QuestDTO, ShowAward carries an Int level, and two
 * objects signal a new user or task.
 */
package kg.beeline.odp.model.event

import java.io.Serializable

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.database.quest.QuestDTO

sealed class QuestEvent : CoreEvent, Serializable {
    class OnTask(val quest: QuestDTO) : QuestEvent()
    class OnAward(val quest: QuestDTO) : QuestEvent()
    object NewUser : QuestEvent()
    object NewUserTask : QuestEvent()
    class OnTimeline(val quest: QuestDTO) : QuestEvent()
    class ShowAward(val level: Int) : QuestEvent()
}
