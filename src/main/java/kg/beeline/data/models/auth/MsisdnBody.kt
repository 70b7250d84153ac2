/*
 * Request body that wraps a single phone number string.
 */
package kg.beeline.data.models.auth

class MsisdnBody(val number: String)
