/*
 * Builds a Markwon renderer for bonus text. One plugin makes soft line breaks start new lines,
 * sends every link tap to the listener, gives list items extra last-line spacing and sets the
 * heading break height to zero.
 */
package kg.beeline.odp.utils

import android.content.Context
import android.graphics.Paint

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.core.spans.LastLineSpacingSpan

import kg.beeline.odp.ui.tariff.bonuskana.connect.fragment.bonus_picker.adapter.CategoriesActionListener

import org.commonmark.node.ListItem
import org.commonmark.node.SoftLineBreak

fun Context.getMarkwonInstance(listener: CategoriesActionListener): Markwon {
    return Markwon.builder(this)
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureVisitor(builder: MarkwonVisitor.Builder) {
                super.configureVisitor(builder)
                // Normally a soft break renders as a space; forcing a newline keeps single line
                // breaks from the source text.
                builder.on(
                    SoftLineBreak::class.java,
                    MarkwonVisitor.NodeVisitor<SoftLineBreak> { visitor, _ -> visitor.forceNewLine() })
            }

            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                super.configureConfiguration(builder)
                // The resolver replaces Markwon's default link handling, so a link opens nothing
                // by itself and only the listener reacts to it.
                builder.linkResolver { _, link ->
                    listener.onBlockedBonusClick(link)
                }
            }

            override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                super.configureSpansFactory(builder)
                // Each list item gets a LastLineSpacingSpan of 4 as its span.
                builder.addFactory(
                    ListItem::class.java
                ) { configuration, _ ->
                    configuration.theme().applyHeadingBreakStyle(Paint())

                    LastLineSpacingSpan(4)
                }
            }

            override fun configureTheme(builder: MarkwonTheme.Builder) {
                super.configureTheme(builder)
                // A height of 0 stops a break line from being drawn under headings.
                builder.headingBreakHeight(0)
            }
        })
        .build()
}
