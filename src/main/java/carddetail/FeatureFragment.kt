package carddetail

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.bundle.DynamicFeature

/**
 * Card detail section of a feature module (catalog, franchisee, lead generation): hosts the
 * module's card fragment, with the card's arguments plus [ARG_EXTRAS]; nothing shows when the
 * module's fragment is not in the app.
 */
class FeatureFragment : Fragment() {

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentContainerView(inflater.context).apply {
        id = com.eldarel.tsumoro.R.id.carddetailFeatureContainer
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the module's fragment is added once: a restored or back-stack-returning section still holds it
        if (childFragmentManager.fragments.isNotEmpty()) return
        val feature = requireArguments().getParcelable<DynamicFeature>(ARG_FEATURE) ?: return
        val fragment = try {
            feature.fragmentClass().java.newInstance()
        } catch (e: ClassNotFoundException) {
            return
        }
        fragment.arguments = Bundle().apply {
            parentFragment?.arguments?.let { putAll(it) }
            requireArguments().getBundle(ARG_EXTRAS)?.let { putAll(it) }
        }
        childFragmentManager.beginTransaction().add(view.id, fragment, feature.moduleName()).commit()
    }

    companion object {
        const val ARG_FEATURE = "feature"
        const val ARG_EXTRAS = "extras"

        fun newInstance(feature: DynamicFeature, extras: Bundle? = null): FeatureFragment =
            FeatureFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_FEATURE, feature)
                    putBundle(ARG_EXTRAS, extras)
                }
            }
    }
}
