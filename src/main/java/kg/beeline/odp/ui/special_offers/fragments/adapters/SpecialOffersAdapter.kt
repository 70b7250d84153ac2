/*
 * Binds special offers to cards that show a title, prices, a period, optional images and an
 * optional list of bundled services, and reports a tapped card through the constructor callback.
 * Items arrive by ListAdapter submission and are matched by offerId. Holders are recycled, so
 * onBind first resets the visibility of each optional part and only then shows what the current
 * offer carries.
 */
package kg.beeline.odp.ui.special_offers.fragments.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import kg.beeline.core.utils.gone
import kg.beeline.core.utils.loadImage
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.visible
import kg.beeline.data.models.special_offers.OffersModel
import kg.beeline.data.models.special_offers.enums.OfferTypeEnum
import kg.beeline.odp.R
import kg.beeline.odp.databinding.ItemSpecialOfferBinding
import kg.beeline.odp.ui.tariff.list.adapter.TariffServicesRV
import kg.beeline.odp.utils.convertDaysToShortPeriod

class SpecialOffersAdapter(
    private val onClick: (OffersModel) -> Unit,
) : ListAdapter<OffersModel, SpecialOffersAdapter.SpecialOffersViewHolder>(diffCallback) {

    /**
     * Passed to the services list on each bind; nothing in this file sets it, so it stays false.
     */
    private var isNightTheme = false

    inner class SpecialOffersViewHolder(private val binding: ItemSpecialOfferBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(model: OffersModel) = with(binding) {

            // Service, subscription and bonus offers show no card icon; every other type shows
            // one.
            if (model.type in listOf(
                    OfferTypeEnum.SERVICE.type,
                    OfferTypeEnum.SUBSCRIPTION.type,
                    OfferTypeEnum.BONUS.type
                )
            ) {
                ivTariffIcon.gone()
            } else {
                ivTariffIcon.visible()
            }

            // A new services adapter is created on each bind, so a recycled row does not keep the
            // previous offer's services.
            val servicesR = TariffServicesRV()

            tvDescription.text = model.offerDescription
            rvServices.visibility = View.GONE
            secondDivider.visibility = View.GONE
            tvDescription.visibility = View.VISIBLE

            // Non-null services replace the text description with the services list and its
            // divider.
            model.services?.let {
                rvServices.adapter = servicesR
                servicesR.setData(it, isNightTheme)
                rvServices.visibility = View.VISIBLE
                secondDivider.visibility = View.VISIBLE
                tvDescription.visibility = View.GONE
            }

            tvOfferTitle.text = model.offerName
            tvOutlineTitle.text = model.outlineTitle

            // A zero old price counts as absent, so no struck-out price is shown for it.
            if (model.oldPrice != null && model.oldPrice != 0) {
                tvOldPrice.visible()
                tvOldPrice.text = model.oldPrice.toString()
            } else {
                tvOldPrice.gone()
            }

            with(tvActualPrice) {
                when {
                    // An offer is free only when both prices are zero. For example, actualPrice 0
                    // with a null oldPrice fails this check, because null == 0 is false, and the
                    // card shows "0" with the period and currency.
                    model.actualPrice == 0 && model.oldPrice == 0 -> {
                        text = root.context.getString(R.string.free)
                        tvPeriod.gone()
                        tvCurrency.gone()
                        tvOldPrice.gone()
                    }
                    else -> {
                        text = model.actualPrice.toString()
                        tvPeriod.visible()
                        tvCurrency.visible()
                    }
                }
            }

            // A null period leaves just "/ "; for free offers the period view stays hidden anyway.
            tvPeriod.text =
                "/ ${model.period?.let(::convertDaysToShortPeriod) ?: ""}"

            model.cardIcon?.let { ivTariffIcon.loadImage(it.fullUrl) }

            // The logo views are hidden first and shown only when the offer has a logo, which
            // clears a logo left over from a recycled row.
            ivOfferLogo.gone()
            backgroundOfferLogo.gone()
            model.offerLogo?.let {
                ivOfferLogo.visible()
                backgroundOfferLogo.visible()
                ivOfferLogo.loadImage(it.fullUrl)
            }

            flItemContainer.setOnClick { onClick(model) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialOffersViewHolder {
        val binding = ItemSpecialOfferBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SpecialOffersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SpecialOffersViewHolder, position: Int) {
        val model = getItem(position)
        holder.onBind(model)
    }

    companion object {
        val diffCallback: DiffUtil.ItemCallback<OffersModel> =
            object : DiffUtil.ItemCallback<OffersModel>() {
                override fun areItemsTheSame(oldItem: OffersModel, newItem: OffersModel): Boolean {
                    // Cards are matched by offerId, and full equality then decides whether a
                    // matched card must be rebound.
                    return oldItem.offerId == newItem.offerId
                }

                override fun areContentsTheSame(oldItem: OffersModel, newItem: OffersModel): Boolean {
                    return oldItem == newItem
                }
            }
    }

}
