/*
 * Builds a component that holds a config holder, a selection builder and a set of bindings, each
 * created from this component plus an integer index. Most bindings come from BitMixer.lazyBinding.
 * Indexes 7 and 18 are built by hand as CachedBinding objects, each backed by an IndexedProvider.
 * Index 4 is stored as a bare IndexedProvider. context() is the only method, and it reads the
 * Android context out of the config holder.
 */
package app.di

import android.content.Context
import app.binding.CachedBinding
import app.binding.LazyBinding
import app.capture.BitMixer
import app.checks.Guards
import app.config.ContextConfig
import app.factory.IndexedProvider
import app.holder.ConfigHolder
import app.selection.SelectionBuilder

/** Holds the app's bindings, each one created from its index. */
class AppComponent(configHolder: ConfigHolder, selectionBuilder: SelectionBuilder) {
    /**
     * Refers to this same instance and is assigned first in init, before any binding is built.
     */
    @JvmField val self: AppComponent
    @JvmField val configHolder: ConfigHolder
    @JvmField val selectionBuilder: SelectionBuilder
    @JvmField val binding1: LazyBinding
    @JvmField val binding0: LazyBinding
    @JvmField val binding5: LazyBinding
    @JvmField val binding7: LazyBinding
    @JvmField val binding8: LazyBinding
    @JvmField val binding9: LazyBinding
    @JvmField val binding10: LazyBinding
    @JvmField val binding6: LazyBinding
    @JvmField val binding12: LazyBinding
    @JvmField val binding13: LazyBinding
    @JvmField val binding11: LazyBinding
    @JvmField val binding17: LazyBinding
    @JvmField val binding16: LazyBinding
    @JvmField val binding18: LazyBinding
    @JvmField val binding19: LazyBinding
    @JvmField val binding15: LazyBinding
    @JvmField val binding20: LazyBinding
    @JvmField val binding14: LazyBinding
    /**
     * The only field typed IndexedProvider; unlike indexes 7 and 18 it is not wrapped in a
     * CachedBinding here.
     */
    @JvmField val factory4: IndexedProvider
    @JvmField val binding3: LazyBinding
    @JvmField val binding2: LazyBinding
    @JvmField val binding21: LazyBinding
    @JvmField val binding22: LazyBinding
    @JvmField val binding23: LazyBinding

    init {
        // The sentinel is read once and shared by both hand-built cached bindings, indexes 7 and
        // 18.
        val uninitialized: Any? = CachedBinding.UNINITIALIZED
        self = this
        this.configHolder = configHolder
        this.selectionBuilder = selectionBuilder
        // Fields are filled in a fixed order that is not index order; for example index 1 is
        // created before 0, and 6 only after 10.
        binding1 = BitMixer.lazyBinding(this, 1)
        binding0 = BitMixer.lazyBinding(this, 0)
        binding5 = BitMixer.lazyBinding(this, 5)
        // Cached binding that starts uninitialized and is backed by provider 7
        val provider7 = IndexedProvider(this, 7, 3)
        val cached7 = CachedBinding()
        cached7.instance = uninitialized
        cached7.provider = provider7
        binding7 = cached7
        binding8 = BitMixer.lazyBinding(this, 8)
        binding9 = BitMixer.lazyBinding(this, 9)
        binding10 = BitMixer.lazyBinding(this, 10)
        binding6 = BitMixer.lazyBinding(this, 6)
        binding12 = BitMixer.lazyBinding(this, 12)
        binding13 = BitMixer.lazyBinding(this, 13)
        binding11 = BitMixer.lazyBinding(this, 11)
        binding17 = BitMixer.lazyBinding(this, 17)
        binding16 = BitMixer.lazyBinding(this, 16)
        // Cached binding that starts uninitialized and is backed by provider 18
        val provider18 = IndexedProvider(this, 18, 3)
        val cached18 = CachedBinding()
        cached18.instance = uninitialized
        cached18.provider = provider18
        binding18 = cached18
        binding19 = BitMixer.lazyBinding(this, 19)
        binding15 = BitMixer.lazyBinding(this, 15)
        binding20 = BitMixer.lazyBinding(this, 20)
        binding14 = BitMixer.lazyBinding(this, 14)
        // Built with the same arguments pattern as providers 7 and 18, including the third
        // argument 3, but stored directly.
        factory4 = IndexedProvider(this, 4, 3)
        binding3 = BitMixer.lazyBinding(this, 3)
        binding2 = BitMixer.lazyBinding(this, 2)
        binding21 = BitMixer.lazyBinding(this, 21)
        binding22 = BitMixer.lazyBinding(this, 22)
        binding23 = BitMixer.lazyBinding(this, 23)
    }

    /**
     * The cast means a config holder whose value is not a ContextConfig makes this call throw
     * ClassCastException instead of returning.
     */
    fun context(): Context {
        val config = configHolder.value as ContextConfig
        val context = config.context
        // The context passes through Guards.checkProvided before it is returned.
        Guards.checkProvided(context)
        return context
    }
}
