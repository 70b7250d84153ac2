/*
 * Quest screen events sent as CoreEvent; as Serializable, Java serialization of the
 * QuestDTO-carrying ones also needs QuestDTO to be serializable.
 */
package kg.beeline.odp.ui.quest.event

import java.io.Serializable

import kg.beeline.core.model.event.CoreEvent
import kg.beeline.data.database.quest.QuestDTO

sealed class QuestEvent : CoreEvent, Serializable{

    object newUser : QuestEvent()
    class onTask(val quest : QuestDTO) : QuestEvent()
    class onAward(val quest : QuestDTO) : QuestEvent()
    class onTimeline(val quest : QuestDTO) : QuestEvent()
    class showAward(val level : Int) : QuestEvent()
    object newUserTask : QuestEvent()
}
