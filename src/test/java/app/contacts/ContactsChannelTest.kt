/*
 * Drives the contacts plugin end to end without a device. A ContentProvider backed by an in-memory
 * SQLite database stands in for the system contacts provider, and the handlers are registered on a
 * method channel through a messenger that only stores the handler. Each test sends method calls
 * and checks the reply envelopes and the tables. Handlers run on a direct executor, and the main
 * looper is drained after every call, so each reply is in hand when call returns. Every test
 * starts from fresh tables holding the same seed rows from setUp.
 */
package app.contacts

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.ContactsContract
import app.accounts.AccountListHandler
import app.accounts.SetDefaultAccountHandler
import app.channel.bridge.MethodRouter
import app.accounts.DefaultAccountHandler
import app.contacts.handlers.BatchInsertHandler
import app.contacts.handlers.DeleteHandler
import app.contacts.handlers.GetContactHandler
import app.contacts.handlers.GetContactsHandler
import app.contacts.handlers.InsertHandler
import app.contacts.handlers.UpdateContactHandler
import app.contacts.handlers.UpdateContactsHandler
import com.google.common.util.concurrent.MoreExecutors
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contacts plugin's handlers, registered on a channel as the engine would, against an in-memory contacts provider. */
@RunWith(RobolectricTestRunner::class)
class ContactsChannelTest {
    /**
     * Mimics only enough of the contacts provider for these tests: the first path segment of a URI
     * names the table, so a URI ending in groups/2 works on the groups table.
     */
    class Contacts : ContentProvider() {
        /**
         * A null path gives a database that lives only in memory and is gone with the provider
         * instance.
         */
        val db: SQLiteDatabase = SQLiteDatabase.create(null)
        override fun onCreate(): Boolean {
            db.execSQL("CREATE TABLE groups(_id INTEGER PRIMARY KEY, title TEXT, account_type TEXT, account_name TEXT, auto_add INT DEFAULT 0, favorites INT DEFAULT 0, deleted INT DEFAULT 0, group_visible INT DEFAULT 1)")
            // The columns come out as data1 to data10 and then data15, joined with commas.
            db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY, contact_id TEXT, raw_contact_id INT, mimetype TEXT, is_primary INT DEFAULT 0, in_visible_group INT DEFAULT 1, " +
                (1..10).joinToString { "data$it" } + ", data15)")
            db.execSQL("CREATE TABLE contacts(_id INTEGER PRIMARY KEY, display_name TEXT, starred INT DEFAULT 0, in_visible_group INT DEFAULT 1)")
            db.execSQL("CREATE TABLE raw_contacts(_id INTEGER PRIMARY KEY, contact_id INT, account_type TEXT, account_name TEXT)")
            // As the real provider does: each raw contact gets a contact, data rows take it, a name row names it.
            db.execSQL("CREATE TRIGGER rc AFTER INSERT ON raw_contacts BEGIN INSERT INTO contacts(display_name) VALUES (NULL); UPDATE raw_contacts SET contact_id = last_insert_rowid() WHERE _id = NEW._id; END")
            // For a data row tied to a raw contact, this copies that raw contact's contact_id onto
            // the row. For a structured-name row it also sets the contact's display name to the
            // given name followed by the family name: data2 'Ann' and data3 'Lee' give 'Ann Lee',
            // and a missing part leaves no stray space. Rows inserted with a null raw_contact_id,
            // such as the seeded group membership, stay as written.
            db.execSQL("CREATE TRIGGER dc AFTER INSERT ON data WHEN NEW.raw_contact_id IS NOT NULL BEGIN " +
                "UPDATE data SET contact_id = (SELECT contact_id FROM raw_contacts WHERE _id = NEW.raw_contact_id) WHERE _id = NEW._id; " +
                "UPDATE contacts SET display_name = trim(coalesce(NEW.data2, '') || ' ' || coalesce(NEW.data3, '')) WHERE NEW.mimetype = '${ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}' " +
                "AND _id = (SELECT contact_id FROM raw_contacts WHERE _id = NEW.raw_contact_id); END")
            return true
        }
        /**
         * Answers every provider call with the same default account, me of type local, whatever
         * method is asked. getDefaultAccount in the last test expects exactly that.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) = Bundle().apply { putParcelable("key_default_account", Account("me", "local")) }
        /**
         * A URI carrying an id segment limits the change to that row and replaces the caller's
         * selection. Only update goes through this.
         */
        private fun sel(uri: Uri, s: String?) = if (uri.pathSegments.size > 1) "_id = " + uri.lastPathSegment!!.toLong() else s
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = db.query(uri.pathSegments[0], p, s, a, null, null, o)
        /**
         * The new row id is appended to the URI. SQLiteDatabase.insert gives -1 when the insert
         * fails.
         */
        override fun insert(uri: Uri, v: ContentValues?) = Uri.withAppendedPath(uri, db.insert(uri.pathSegments[0], null, v).toString())
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = db.update(uri.pathSegments[0], v, sel(uri, s), a)
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = db.delete(uri.pathSegments[0], s, a)
        override fun getType(uri: Uri): String? = null
    }

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the messenger when the channel registers its handler, keyed by channel name. call
     * looks up "contacts" here.
     */
    private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler?>()
    private lateinit var provider: Contacts

    @Before
    fun setUp() {
        // Registering under the contacts authority sends the handlers' ContentResolver traffic to
        // this provider.
        provider = Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // Groups 1 and 2 belong to the local account me. Group 3 below has no account and is
        // hidden, so listings for that account leave it out.
        provider.db.execSQL("INSERT INTO groups(_id, title, account_type, account_name) VALUES (1, 'Family', 'local', 'me'), (2, 'Work', 'local', 'me')")
        provider.db.execSQL("INSERT INTO groups(_id, title, group_visible) VALUES (3, 'Hidden', 0)")
        // Makes contact 7 a member of group 1, since data1 holds the group id. With no
        // raw_contact_id, the dc trigger leaves this row alone.
        provider.db.execSQL("INSERT INTO data(contact_id, mimetype, data1) VALUES ('7', '${ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE}', '1')")
        // Contacts 7, 8 and 9 have no raw contacts, so the first contact the rc trigger creates
        // gets _id 10.
        provider.db.execSQL("INSERT INTO contacts(_id) VALUES (7), (8), (9)")
        // Handler work runs on the calling thread, so replies come back in order and in step with
        // each call.
        val executor = MoreExecutors.newDirectExecutorService()
        val router = object : MethodRouter() {
            override fun getHandlers() = mapOf(
                "getGroups" to GetGroupsHandler(context, executor), "getGroup" to GetGroup(context, executor),
                "getContactGroups" to GetContactGroups(context, executor), "updateGroup" to UpdateGroup(context, executor),
                "removeFromGroup" to RemoveContactsFromGroup(context, executor), "delete" to DeleteHandler(context, executor),
                "getAccounts" to AccountListHandler(context, executor), "setDefaultAccount" to SetDefaultAccountHandler(context, executor),
                "insert" to InsertHandler(context, executor), "get" to GetContactHandler(context, executor), "update" to UpdateContactHandler(context, executor),
                "getAll" to GetContactsHandler(context, executor), "insertAll" to BatchInsertHandler(context, executor),
                "updateAll" to UpdateContactsHandler(context, executor), "getDefaultAccount" to DefaultAccountHandler(context, executor),
                "addToGroup" to AddContactsToGroupHandler(context, executor),
            )
        }
        MethodChannel({ name, handler -> handlers[name] = handler }, "contacts").setMethodCallHandler(router)
    }

    /** Sends a call the way the engine does and returns the reply envelope. */
    private fun call(method: String, args: Map<String, Any?> = emptyMap()): Any? {
        // Stays "none" if no reply is sent, which tells a missing reply apart from a null one.
        var reply: Any? = "none"
        handlers["contacts"]!!.onMessage(MethodCall(method, args)) { reply = it }
        // Runs anything posted to the main looper, so a reply posted there is recorded before
        // returning.
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    private fun titles() = provider.db.rawQuery("SELECT title FROM groups ORDER BY _id", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    /**
     * contactCount is null when the call does not ask for counts; tests add the count where they
     * request it.
     */
    private val family = mapOf("id" to "1", "name" to "Family", "account" to mapOf("type" to "local", "name" to "me"), "contactCount" to null)

    @Test
    fun getGroupsListsVisibleGroupsWithCounts() {
        // Family counts contact 7, Work has none, and Hidden is absent. A successful reply wraps
        // the value in a one-element list.
        assertEquals(listOf(listOf(family + ("contactCount" to 1), family + mapOf("id" to "2", "name" to "Work", "contactCount" to 0))),
            call("getGroups", mapOf("withContactCount" to true, "accounts" to listOf(mapOf("type" to "local", "name" to "me")))))
    }

    @Test
    fun getGroupAndContactGroups() {
        assertEquals(listOf(family), call("getGroup", mapOf("groupId" to "1")))
        // An unknown id is a success carrying null, not an error.
        assertEquals(listOf(null), call("getGroup", mapOf("groupId" to "5")))
        assertEquals(listOf(listOf(family)), call("getContactGroups", mapOf("contactId" to "7")))
    }

    @Test
    fun updateGroupRenamesOrFails() {
        assertEquals(listOf(null), call("updateGroup", mapOf("groupId" to "2", "name" to "Office")))
        assertEquals(listOf("Family", "Office", "Hidden"), titles())
        // In an error envelope, the message sits at index 1.
        assertEquals("Group not found or could not be updated", (call("updateGroup", mapOf("groupId" to "5", "name" to "X")) as List<*>)[1])
    }

    @Test
    fun removeFromGroupAndDelete() {
        assertEquals(listOf(null), call("removeFromGroup", mapOf("groupId" to "1", "contactIds" to listOf("7"))))
        // The only data row was contact 7's membership in group 1, so removing it leaves the table
        // empty.
        assertEquals(0L, android.database.DatabaseUtils.queryNumEntries(provider.db, "data"))
        assertEquals(listOf(null), call("delete", mapOf("ids" to listOf("7", "9"))))
        // Of contacts 7, 8 and 9, deleting 7 and 9 leaves only 8.
        assertEquals(1L, android.database.DatabaseUtils.queryNumEntries(provider.db, "contacts"))
    }

    @Test
    fun missingArgumentIsReportedAsError() {
        // A missing groupId comes back as an error envelope with the code first, while an unknown
        // method gets a null envelope.
        assertEquals("flutter_contacts_error", (call("getGroup") as List<*>)[0])
        assertEquals(null, call("nothing"))
    }

    @Test
    fun accountsAndDefaultAccountScreen() {
        shadowOf(AccountManager.get(context)).addAccount(Account("me", "local"))
        assertEquals(listOf(listOf(mapOf("type" to "local", "name" to "me"))), call("getAccounts"))
        assertEquals(listOf(null), call("setDefaultAccount"))
        // Setting the default account opens the system screen for it instead of writing anything.
        assertEquals("android.provider.action.SET_DEFAULT_ACCOUNT", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
    }

    private val properties = listOf("name", "phone", "email", "favorite")
    private val mine = mapOf("type" to "local", "name" to "me")
    private fun label(type: String) = mapOf("type" to type, "customLabel" to null)
    private fun person(first: String) = mapOf("name" to mapOf("first" to first, "last" to "Lee"), "phones" to listOf(mapOf("number" to "555 0100", "label" to label("mobile"))))
    @Suppress("UNCHECKED_CAST")
    private fun value(reply: Any?) = (reply as List<*>)[0]
    @Suppress("UNCHECKED_CAST")
    private fun contacts() = value(call("getAll", mapOf("properties" to properties, "account" to mine))) as List<Map<String, Any?>>
    private fun Map<String, Any?>.phones() = (this["phones"] as List<*>).map { (it as Map<*, *>)["number"] }

    @Test
    fun insertGetUpdateAndList() {
        val ann = person("Ann") + mapOf("emails" to listOf(mapOf("address" to "ann@example.org", "label" to label("work"))), "preferences" to mapOf("isFavorite" to true))
        val id = value(call("insert", mapOf("contact" to ann))) as String
        @Suppress("UNCHECKED_CAST")
        val got = value(call("get", mapOf("id" to id, "properties" to properties))) as Map<String, Any?>
        // displayName is not sent on insert. The dc trigger builds it from the name row, given
        // name first.
        assertEquals(listOf("Ann Lee", listOf("555 0100"), "ann@example.org", true), listOf(got["displayName"], got.phones(),
            ((got["emails"] as List<*>)[0] as Map<*, *>)["address"], (got["preferences"] as Map<*, *>)["isFavorite"]))
        val phone = (got["phones"] as List<*>)[0] as Map<*, *>
        // Sends back the fetched contact with one phone renumbered and an empty email list, which
        // should remove Ann's email.
        assertEquals(listOf(null), call("update", mapOf("contact" to got + mapOf("phones" to listOf(phone + ("number" to "555 0199")), "emails" to emptyList<Any>()))))
        val listed = contacts().single()
        // The account shows up in metadata as type/name.
        assertEquals(listOf(id, listOf("555 0199"), emptyList<Any>(), listOf("local/me")), listOf(listed["id"], listed.phones(), listed["emails"], (listed["metadata"] as Map<*, *>)["accounts"]))
    }

    @Test
    fun getReadsOnlyTheGivenRawContacts() {
        // The first contact created in this test, so the id is "10".
        val id = value(call("insert", mapOf("contact" to person("Ann")))) as String
        // A second raw contact joined to the same contact, with its own phone.
        provider.db.execSQL("INSERT INTO raw_contacts(account_type) VALUES ('local')")
        // The rc trigger gave raw contact 2 a new contact of its own; this joins it to Ann's
        // contact instead.
        provider.db.execSQL("UPDATE raw_contacts SET contact_id = $id WHERE _id = 2")
        // The dc trigger copies the contact_id that was just reassigned, so this phone belongs to
        // Ann's contact through raw contact 2.
        provider.db.execSQL("INSERT INTO data(raw_contact_id, mimetype, data1) VALUES (2, '${ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE}', '555 0200')")
        // The engine sends small ids as Integer.
        @Suppress("UNCHECKED_CAST")
        val got = value(call("get", mapOf("id" to id, "properties" to properties, "rawContactIds" to listOf(1)))) as Map<String, Any?>
        // Only raw contact 1's phone is read, even though the contact also has the 555 0200 phone.
        assertEquals(listOf("555 0100"), got.phones())
    }

    @Test
    fun batchInsertUpdateAllAndAddToGroup() {
        val ids = value(call("insertAll", mapOf("contacts" to listOf(person("Bob"), person("Cy"))))) as List<*>
        // Keeps each contact's id and moves its first name into the last-name slot, so "Bob Lee"
        // becomes first "New", last "Bob", shown as "New Bob".
        val renamed = contacts().map { it + ("name" to mapOf("first" to "New", "last" to (it["displayName"] as String).substringBefore(' '))) }
        assertEquals(listOf(null), call("updateAll", mapOf("contacts" to renamed)))
        assertEquals(listOf("New Bob", "New Cy"), contacts().map { it["displayName"] })
        assertEquals(listOf(null), call("addToGroup", mapOf("groupId" to "1", "contactIds" to ids)))
        // Three members: the seeded contact 7 plus the two inserted here.
        assertEquals(3, (value(call("getGroup", mapOf("groupId" to "1", "withContactCount" to true))) as Map<*, *>)["contactCount"])
        assertEquals(listOf(mine), call("getDefaultAccount"))
    }
}
