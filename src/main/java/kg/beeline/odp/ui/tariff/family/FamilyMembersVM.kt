/*
 * Runs the family-group actions for a tariff screen and reports their results through the shared
 * `event` value inherited from BaseVM. Each public method launches a coroutine in viewModelScope,
 * sets loading on, calls the repository, and posts an event. Adding, renaming and deleting a
 * member then refetch the member list, while deleting the group and changing the admin post a
 * fixed event instead. A ServerException becomes a NotificationError event; other exceptions are
 * not caught here. Loading is cleared in `finally`, so it resets on both success and failure.
 */
package kg.beeline.odp.ui.tariff.family

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kg.beeline.core.model.event.Event
import kg.beeline.core.network.model.ServerException
import kg.beeline.core.ui.BaseVM
import kg.beeline.data.models.dashboard.BalanceResponse
import kg.beeline.data.models.dashboard.Naming
import kg.beeline.data.models.tariff.FamilyMember
import kg.beeline.data.repo.TariffRepoImpl
import kg.beeline.odp.model.event.TariffEvent

class FamilyMembersVM(private val repository: TariffRepoImpl) : BaseVM() {
    fun addMembers(members: List<Map<String, String>>) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repository.addFamilyMembers(members)
                // The second part of the response pair is a server message. It is shown only when
                // it is non-empty and does not contain "success" in any letter case. For example,
                // "Members added SUCCESSFULLY" is suppressed, while "Limit reached" is shown as a
                // notification.
                if (response.second.isNotEmpty() && response.second.lowercase().contains("success").not())
                    event.value = Event.Notification(response.second)
                // A null resultData counts as an empty list, and an empty list sends no event, so
                // the screen keeps the last list it received.
                val membersList = repository.fetchFamilyMembers().first.resultData ?: emptyList()
                if (membersList.isNotEmpty()) event.value = TariffEvent.TariffFamilyMembersList(membersList)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Sends the phone number to proposeFamilyMember and reports TariffFamilyAdminChanged without
     * refetching the member list.
     */
    fun change(phone: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repository.proposeFamilyMember(phone)
                event.value = TariffEvent.TariffFamilyAdminChanged
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * The map is passed unchanged to renameFamilyMember; its keys are whatever that repository
     * call expects.
     */
    fun editMember(map: Map<String, String>) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repository.renameFamilyMember(map)
                val membersList = repository.fetchFamilyMembers().first.resultData ?: emptyList()
                if (membersList.isNotEmpty()) event.value = TariffEvent.TariffFamilyMembersList(membersList)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * On success this posts TariffFamilyDeleted directly, because no member list is fetched
     * afterwards.
     */
    fun deleteGroup() {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                repository.deleteFamilyGroup()
                event.value = TariffEvent.TariffFamilyDeleted
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    fun deleteMember(member: FamilyMember) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                // A null msisdn is sent as an empty string rather than skipping the call.
                repository.deleteFamilyMember(member.msisdn.orEmpty())
                // The list is refetched after deletion. If the last member was removed and the
                // result is empty, no list event follows.
                val membersList = repository.fetchFamilyMembers().first.resultData ?: emptyList()
                if (membersList.isNotEmpty()) event.value = TariffEvent.TariffFamilyMembersList(membersList)
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }

    /**
     * Converts one member's remaining allowances into four BalanceResponse rows for display.
     */
    fun memberRemains(phone: String) {
        viewModelScope.launch {
            try {
                setIsLoading(true)
                val response = repository.memberRemains(phone)
                // If resultData is null, no rows are built and no event is posted; only the
                // loading flag is reset.
                response.resultData?.run {
                    // The rows are added in a fixed order: on-net calls, on-net SMS, off-net
                    // calls, internet. Each row pairs a remaining value with its matching total
                    // and shares one expiryDate.
                    val list = mutableListOf<BalanceResponse>()
                    list.add(
                        BalanceResponse(
                            "1",
                            voiceOnNet,
                            "Min",
                            false,
                            false,
                            totalAmount = voiceOnNetTotal,
                            balanceName = Naming(
                                "Звонки в сети",
                                "Звонки в сети",
                                "Звонки в сети"
                            ),
                            expiryAt = expiryDate
                        )
                    )
                    // The SMS row uses an empty unit string, while the call rows use "Min" and the
                    // internet row uses "Mb".
                    list.add(
                        BalanceResponse(
                            "1",
                            smsOnNet,
                            "",
                            false,
                            false,
                            totalAmount = smsOnNetTotal,
                            balanceName = Naming(
                                "SMS в сети",
                                "SMS в сети",
                                "SMS в сети"
                            ),
                            expiryAt = expiryDate
                        )
                    )
                    list.add(
                        BalanceResponse(
                            "1",
                            voiceOffNet,
                            "Min",
                            false,
                            false,
                            totalAmount = voiceOffNetTotal,
                            balanceName = Naming(
                                "Звонки вне сети",
                                "Звонки вне сети",
                                "Звонки вне сети"
                            ),
                            expiryAt = expiryDate
                        )
                    )
                    // Each Naming repeats the same Russian label in all three of its slots.
                    list.add(
                        BalanceResponse(
                            "1",
                            internet,
                            "Mb",
                            false,
                            false,
                            totalAmount = internetTotal,
                            balanceName = Naming(
                                "Интернет",
                                "Интернет",
                                "Интернет"
                            ),
                            expiryAt = expiryDate
                        )
                    )
                    // Posted once, after all four rows are built, so the screen receives the
                    // complete set in a single event.
                    event.value = TariffEvent.TariffFamilyMemberRemains(list)
                }
            } catch (e: ServerException) {
                event.value = Event.NotificationError(e)
            } finally {
                setIsLoading(false)
            }
        }
    }
}
