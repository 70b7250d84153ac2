/*
 * Builds ContentProviderOperation lists for the Android contacts provider: a full insert batch for
 * a new contact, a per-property diff batch for an existing raw contact, and a single Contacts-row
 * update for the starred, ringtone and voicemail flags. The insert path adds the raw contact first
 * and then its data rows in a fixed order. An IndexCounter tracks each operation's position so the
 * optional mapper can choose a flag for every row by position. The update path appends data-row
 * changes first and the Contacts-row update last, and acts only on the property names it is given.
 * Two ContentValues helpers trim strings and fill the type and label columns.
 */
package app.net

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.provider.ContactsContract
import app.accounts.model.ContactAccount
import app.contacts.entity.Name
import app.contacts.model.Contact
import app.contacts.sync.AddressDeleteMapper
import app.contacts.sync.AddressUpdateMapper
import app.contacts.sync.EmailDeleteMapper
import app.contacts.sync.EmailUpdateMapper
import app.contacts.sync.EventDeleteMapper
import app.contacts.sync.EventUpdateMapper
import app.contacts.sync.NoteDeleteMapper
import app.contacts.sync.NoteUpdateMapper
import app.contacts.sync.OrganizationDeleteMapper
import app.contacts.sync.OrganizationUpdateMapper
import app.contacts.sync.PhoneDeleteOperation
import app.contacts.sync.PhoneUpdateOperation
import app.contacts.sync.RawContactDeleteAction
import app.contacts.sync.RelationDeleteOperation
import app.contacts.sync.RelationUpdateOperation
import app.contacts.sync.SocialMediaDeleteOperation
import app.contacts.sync.SocialMediaUpdateOperation
import app.contacts.sync.WebsiteDeleteOperation
import app.contacts.sync.WebsiteUpdateOperation
import app.util.IndexCounter

/**
 * 联系人插入、差异更新和偏好更新操作的构建工具集。
 */
object ContactOperations {

    /**
     * 构建偏好更新操作（星标、自定义铃声、转入语音信箱）。
     *
     * 仅当至少一个偏好字段非空时返回操作，否则返回 null。
     */
    fun buildPreferencesUpdate(contactId: Long, contact: Contact): ContentProviderOperation? {
        val journalizeImpl = ContentProviderOperation.newUpdate(
            ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
        )
        // changed becomes true once any column is set, so a contact whose preferences are null, or
        // whose three fields are all null, yields null rather than an empty update.
        var changed = false
        val name = contact.preferences
        // For example, starred = false with the other two null gives one update that sets only
        // STARRED = 0.
        if (name?.starred != null) {
            journalizeImpl.withValue(ContactsContract.Contacts.STARRED, if (name.starred) 1 else 0)
            changed = true
        }
        if (name?.customRingtone != null) {
            journalizeImpl.withValue(ContactsContract.Contacts.CUSTOM_RINGTONE, name.customRingtone)
            changed = true
        }
        if (name?.sendToVoicemail != null) {
            journalizeImpl.withValue(ContactsContract.Contacts.SEND_TO_VOICEMAIL, if (name.sendToVoicemail) 1 else 0)
            changed = true
        }
        return if (changed) journalizeImpl.build() else null
    }

    /**
     * 构建批量插入操作。
     *
     * 先插入原始联系人，再依次插入姓名、电话、邮箱、地址、组织、网站、社交、事件、关系和备注。
     * [startIndex] 为首个操作的索引，[mapper] 按当前操作索引给出每个数据行插入时的布尔参数。
     */
    fun buildInsertOperations(contact: Contact, account: ContactAccount?, type: Int, startIndex: Int, mapper: ((Int) -> Boolean)?): ArrayList<ContentProviderOperation> {
        val ops = ArrayList<ContentProviderOperation>()
        // Positions are counted from startIndex, so the mapper receives startIndex-based positions
        // rather than indices into ops.
        val idx = IndexCounter()
        idx.value = startIndex
        val insertBuilder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
        // With a null account both ACCOUNT_TYPE and ACCOUNT_NAME are written as null.
        insertBuilder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, account?.type)
        insertBuilder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, account?.name)
        ops.add(insertBuilder.build())
        // From here idx points at the position of the next operation to be added, startIndex + 1
        // for the first data row.
        idx.value++

        contact.name?.let { name ->
            val insertAtIndex = checkBackReference(mapper, idx)
            // The flag is computed once at the name row's position and reused for the nickname
            // row. idx then advances by the number of rows added. For example, with startIndex 5
            // the raw contact is at 5, name at 6, nickname at 7, both use mapper(6), and phones
            // start at 8.
            val nameOps = ArrayList<ContentProviderOperation>()
            nameOps.add(name.buildNameOperation(null, type, insertAtIndex))
            if (Name.trimToNull(name.nickname) != null) {
                nameOps.add(name.buildNicknameOperation(null, type, insertAtIndex))
            }
            ops.addAll(nameOps)
            idx.value += nameOps.size
        }
        // Each row asks for its flag at its own position before idx is incremented, so the mapper
        // sees consecutive positions in the order phones, emails, addresses, organizations,
        // websites, social media, events, relations, notes.
        contact.phones.forEach { phone -> ops.add(phone.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        contact.emails.forEach { email -> ops.add(email.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        contact.addresses.forEach { addr -> ops.add(addr.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        contact.organizations.forEach { org -> ops.add(org.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        contact.websites.forEach { web -> ops.add(web.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        contact.socialMedia.forEach { social -> ops.add(social.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        contact.events.forEach { event -> ops.add(event.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        contact.relations.forEach { rel -> ops.add(rel.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        // Notes whose text is empty are filtered out before the loop, so they add no operation and
        // use up no position.
        contact.notes.asSequence().filter { it.note.isNotEmpty() }.forEach { note -> ops.add(note.buildInsertOperation(backReference = type, yieldAllowed = checkBackReference(mapper, idx))); idx.value++ }
        return ops
    }

    /**
     * 映射器为 null 时返回 false；否则以当前索引调用映射器并返回其结果。
     */
    fun checkBackReference(mapper: ((Int) -> Boolean)?, idx: IndexCounter): Boolean {
        return if (mapper == null) false else mapper(idx.value)
    }

    /**
     * 构建差异更新操作。
     *
     * 仅对 [properties] 中包含的字段，将现有联系人与新数据逐字段比较并构建更新/删除操作；
     * 星标、铃声和转入语音信箱仅在值发生变化且新值非空时写入联系人更新操作。
     */
    fun buildUpdateOperations(
        contentResolver: ContentResolver,
        existingContact: Contact,
        newContact: Contact,
        properties: Set<String>,
        rawContactId: Long
    ): ArrayList<ContentProviderOperation> {
        val ops = ArrayList<ContentProviderOperation>()
        val setRawContactId = RawContactDeleteAction(newContact, ops, rawContactId)
        // Only the "name" property triggers this action. It runs before any list diff, so whatever
        // it appends to ops comes first.
        if (properties.contains("name")) setRawContactId()
        // Every list is diffed through ListDiffer.applyDiff with the item's metadata dataId as key
        // and an insert builder bound to rawContactId. The order of these calls fixes the order of
        // operations in ops.
        if (properties.contains("phone")) ListDiffer.applyDiff(ops, existingContact.phones, newContact.phones, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, PhoneUpdateOperation, PhoneDeleteOperation)
        if (properties.contains("email")) ListDiffer.applyDiff(ops, existingContact.emails, newContact.emails, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, EmailUpdateMapper, EmailDeleteMapper)
        if (properties.contains("address")) ListDiffer.applyDiff(ops, existingContact.addresses, newContact.addresses, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, AddressUpdateMapper, AddressDeleteMapper)
        if (properties.contains("organization")) ListDiffer.applyDiff(ops, existingContact.organizations, newContact.organizations, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, OrganizationUpdateMapper, OrganizationDeleteMapper)
        if (properties.contains("website")) ListDiffer.applyDiff(ops, existingContact.websites, newContact.websites, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, WebsiteUpdateOperation, WebsiteDeleteOperation)
        if (properties.contains("socialMedia")) ListDiffer.applyDiff(ops, existingContact.socialMedia, newContact.socialMedia, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, SocialMediaUpdateOperation, SocialMediaDeleteOperation)
        if (properties.contains("event")) ListDiffer.applyDiff(ops, existingContact.events, newContact.events, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, EventUpdateMapper, EventDeleteMapper)
        if (properties.contains("relation")) ListDiffer.applyDiff(ops, existingContact.relations, newContact.relations, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, RelationUpdateOperation, RelationDeleteOperation)
        if (properties.contains("note")) ListDiffer.applyDiff(ops, existingContact.notes, newContact.notes, rawContactId, { it.metadata?.dataId }, { item, rawId -> item.buildInsertOperation(rawId) }, NoteUpdateMapper, NoteDeleteMapper)

        // existingContact.id must be non-null here; the !! throws NullPointerException otherwise.
        val updateBuilder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, existingContact.id!!.toLong()))
        var contactChanged = false
        val newName = newContact.preferences
        val oldName = existingContact.preferences
        // Each preference is written only if its property is requested, its value changed and the
        // new value is non-null, so clearing a value never writes. For example, old starred true
        // and new null adds nothing, while old null and new false sets STARRED = 0.
        if (properties.contains("favorite") && newName?.starred != oldName?.starred && newName?.starred != null) {
            updateBuilder.withValue(ContactsContract.Contacts.STARRED, if (newName.starred) 1 else 0)
            contactChanged = true
        }
        if (properties.contains("ringtone") && newName?.customRingtone != oldName?.customRingtone && newName?.customRingtone != null) {
            updateBuilder.withValue(ContactsContract.Contacts.CUSTOM_RINGTONE, newName.customRingtone)
            contactChanged = true
        }
        if (properties.contains("sendToVoicemail") && newName?.sendToVoicemail != oldName?.sendToVoicemail && newName?.sendToVoicemail != null) {
            updateBuilder.withValue(ContactsContract.Contacts.SEND_TO_VOICEMAIL, if (newName.sendToVoicemail) 1 else 0)
            contactChanged = true
        }
        // The Contacts update goes after all data-row operations, and only if at least one column
        // was set.
        if (contactChanged) ops.add(updateBuilder.build())
        return ops
    }

    /** 安全地向 ContentValues 放入 trim 后的非空字符串值 */
    fun putTrimmedValue(values: ContentValues, key: String, value: String?) {
        if (value == null) return
        // For example, "  Bob " is stored as "Bob", while "   " trims to empty and nothing is put.
        value.trim()?.let { if (it.length > 0) values.put(key, it) }
    }

    /** 向 ContentValues 放入类型和标签字段 */
    fun putTypeAndLabel(values: ContentValues,  type: Int, label: String, expectedType: Int?) {
        // data2 and data3 are the generic Data columns that the common data kinds use for TYPE and
        // LABEL. The type is always stored.
        values.put("data2", type)
        // The label is kept only when non-empty and either no expected type was given or the type
        // matches it. For example, expectedType 0 with type 2 stores only data2.
        if (label.length > 0 && (expectedType == null || type == expectedType)) {
            values.put("data3", label)
        }
    }
}
