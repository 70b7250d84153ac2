/*
 * Fills a Context array in order: each call writes one element at the shared counter's current
 * slot and then advances the counter.
 */
package app.context

import lang.Unit

import ref.IndexCounter

public class ContextCollector(
    @JvmField val elements : Array<Context>,
    @JvmField val index    : IndexCounter
) : (Unit, Element) -> Unit {
    override operator fun invoke(unused: Unit, element: Element): Unit {
        elements[index.count++] = element
        return Unit.INSTANCE
    }
}
