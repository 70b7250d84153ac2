/*
 * Runs an application form whose inputs all flow into a ViewModel shared with the host activity.
 * Text watchers, checkboxes and the region picker push each change to BilimVM, which decides
 * validity; the fragment only mirrors isFormFieldsValid onto the send button. Taking a document
 * photo follows a fixed order: the chosen DocSide is stored in the VM, camera permission is
 * requested, a URI from the VM is handed to the camera, and on success the VM is told to send the
 * image. An UpdateImage event from the VM then decodes the saved file into the matching preview,
 * and GoSuccess logs analytics and moves to the success screen.
 */
package kg.beeline.odp.ui.bilim

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kg.beeline.core.ui.fragment.BaseFragment
import kg.beeline.core.utils.setOnClick
import kg.beeline.core.utils.showToast
import kg.beeline.data.models.bilim.BilimType
import kg.beeline.data.models.personification.DocSide
import kg.beeline.odp.R
import kg.beeline.odp.databinding.FragmentBilimFormBinding
import kg.beeline.odp.model.event.BilimEvent
import kg.beeline.odp.utils.MyAnalyticsImpl
import kg.beeline.odp.utils.Utils
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BilimFormFragment : BaseFragment<BilimVM, FragmentBilimFormBinding>() {
	/**
	 * Scoped to the activity, so form values and the pending document side are shared with other
	 * fragments of that activity and outlive this fragment's view.
	 */
	override val vm: BilimVM by activityViewModel()

	/**
	 * Lazy because requireContext() would throw if called while the fragment is being constructed.
	 */
	private val analytics: MyAnalyticsImpl by lazy { MyAnalyticsImpl(requireContext()) }

	override fun getViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?
	) = FragmentBilimFormBinding.inflate(inflater, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViewers()
		setupObservers()
	}

	private fun setupObservers() {
		// Tied to the view lifecycle, so these observers are dropped when the view is destroyed
		// and attached again when it is recreated.
		vm.event.observe(viewLifecycleOwner) {
			when (it) {
				is BilimEvent.UpdateImage -> updateImage(it.side)
				is BilimEvent.GoSuccess -> {
					// A null type is logged as an empty string rather than skipped.
					analytics.logEvent("send_bilim_application", "type", it.type.orEmpty())
					Utils.navigate(this, BilimFormFragmentDirections.actionBilimFormFragmentToBilimSuccessFragment())
				}
			}
		}

		vm.isFormFieldsValid.observe(viewLifecycleOwner) {
			binding.btnSend.isEnabled = it
		}
	}

	private fun updateImage(side: DocSide) {
		val imgFile = vm.getImageFile(side)
		// decodeFile returns null when the file is missing or not an image; then no preview
		// changes and the form is not re-checked.
		BitmapFactory.decodeFile(imgFile.absolutePath)?.let {
			when (side) {
				DocSide.FRONT -> binding.imageFront.setImageBitmap(it)
				DocSide.BACK -> binding.imageBack.setImageBitmap(it)
				DocSide.DOC -> binding.imageDoc.setImageBitmap(it)
				else -> Unit
			}
			// Validation is re-run here because a new photo can be what completes the form.
			vm.checkFormFields()
		}
	}

	private fun setContent(passportInfo: String, schoolInfoText: String) {
		binding.passportInfo.text = passportInfo
		binding.schoolInfo.text = schoolInfoText
	}

	private fun setupViewers() {
		binding.title.text = vm.serviceName

		binding.btnSend.setOnClick {
			vm.sendForm()
		}

		// STUDENT and TEACHER share the same passport text and differ only in the school text; any
		// other type keeps whatever the layout provides.
		when (vm.type) {
			BilimType.SCHOOL -> {
				val passportInfo = getString(R.string.bilim_passport_info)
				val schoolInfoText = getString(R.string.bilim_school_info)
				setContent(passportInfo, schoolInfoText)
			}
			BilimType.STUDENT -> {
				val passportInfo = getString(R.string.bilim_passport_info2)
				val schoolInfoText = getString(R.string.bilim_school_info2)
				setContent(passportInfo, schoolInfoText)
			}
			BilimType.TEACHER -> {
				val passportInfo = getString(R.string.bilim_passport_info2)
				val schoolInfoText = getString(R.string.bilim_school_info3)
				setContent(passportInfo, schoolInfoText)
			}
			else -> {
			}
		}

		binding.editSurname.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				// The VM receives the live Editable on every edit, so the form state follows the
				// field character by character.
				vm.setSurname(s)
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})

		binding.editName.addTextChangedListener(object : TextWatcher {

			override fun afterTextChanged(s: Editable?) {
				vm.setName(s)
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})

		binding.editMiddleName.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				vm.setMiddlename(s)
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})
		binding.photoPassportFront.setOnClick {
			// Each photo button goes through the same permission path, and only the DocSide
			// differs.
			checkCameraPermision(DocSide.FRONT)
		}
		binding.photoPassportBack.setOnClick {
			checkCameraPermision(DocSide.BACK)
		}

		binding.doc.setOnClick {
			checkCameraPermision(DocSide.DOC)
		}

		//SchoolInfo
		binding.editLocationLinear.setOnClick {
			selectLocation()
		}

		binding.editEduName.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				vm.setSchoolname(s)
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})

		binding.editContact.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				vm.setContactNumber(s)
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})

		binding.editComment.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				vm.setComment(s)
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int
			) {
			}

			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			}

		})

		binding.checkbox1.setOnCheckedChangeListener { _, isChecked ->
			vm.setFirstCheck(isChecked)
		}

		binding.checkbox2.setOnCheckedChangeListener { _, isChecked ->
			vm.setSecondCheck(isChecked)
		}
	}

	fun selectLocation() {
		val items =
			arrayOf(
				"Бишкек",
				"Ош",
				"Чуйская область",
				"Таласская  область",
				"Ошская область",
				"Джалал-Абадская область",
				"Баткенская область",
				"Нарынская область",
				"Иссык-Кульская область"
			)
		val ad = MaterialAlertDialogBuilder(requireContext(), R.style.Widget_App_AlertDialog)
		ad.setTitle(R.string.select)
		// The item index picks both the shown text and the value stored, so selecting index 1 puts
		// "Ош" in the field and passes "Ош" to addCity.
		ad.setItems(items) { dialog, which ->
			binding.editLocation.setText(items[which])
			vm.addCity(items[which])
		}
		ad.show()
	}

	private fun checkCameraPermision(docSide: DocSide) {
		// The side is saved first because the permission callback carries no argument naming it
		// and reads vm.currentDoc instead.
		vm.addCurrentDoc(docSide)
		askCameraPermission.launch(Manifest.permission.CAMERA)
	}

	/**
	 * Registered as a property initializer, so registration happens before the fragment is
	 * started, which the Activity Result API requires.
	 */
	private val askCameraPermission = registerForActivityResult(
		ActivityResultContracts.RequestPermission()
	) { isGranted ->
		if (isGranted) {
			// If no side was stored, a granted permission opens nothing.
			vm.currentDoc?.let { onTakePicture(it) }
		} else {
			// A denial that still allows a rationale shows it, and the user may ask again. Otherwise the
			// system will no longer show the prompt, so the user is sent to settings.
			if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
				showToast(R.string.giveСameraPermission)
			else
				MaterialAlertDialogBuilder(requireContext(), R.style.Widget_App_AlertDialog)
					.setMessage(R.string.giveСameraPermission)
					.setPositiveButton(R.string.turn_on) { dialog, which ->
						startActivity(
							Intent().apply {
								action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
								// A package-scheme URI with this app's name opens this app's own
								// details page, where the camera permission can be switched on.
								data = Uri.fromParts("package", requireContext().packageName, null)
							}
						)
						dialog.dismiss()
					}
					.setNegativeButton(R.string.no) { dialog, which ->
						dialog.dismiss()
					}
					.setOnDismissListener {
					}
					.show()

		}
	}

	private val takePhoto =
		registerForActivityResult(ActivityResultContracts.TakePicture()) {
			// TakePicture reports true only when the camera saved an image to the given URI.
			if (it) {
				vm.sendImage()
			} else {
				// A cancelled or failed capture is shown as an error through the VM, and no image
				// is sent.
				vm.showErrorMessage(R.string.error_take_picture)
			}
		}

	private fun onTakePicture(side: DocSide) {
		// The camera writes into whatever file the VM placed behind this URI for the given side.
		val uri = vm.createDocUri(side)
		takePhoto.launch(uri)
	}
}
