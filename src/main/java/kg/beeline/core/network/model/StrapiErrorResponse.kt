/*
 * Wraps a single StrapiErrorBody under the error property.
 */
package kg.beeline.core.network.model

class StrapiErrorResponse(val error: StrapiErrorBody)
