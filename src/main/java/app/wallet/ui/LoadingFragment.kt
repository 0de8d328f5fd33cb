/*
 * Waits for a dynamic feature module to be installed, then places that feature's fragment as a
 * child. onCreateView reads the feature from the arguments and observes BundleManager's state for
 * it; on Installed, showModule hides the loading views and creates the fragment by reflection with
 * the nested argument bundle. newInstance writes both argument keys that these steps read.
 */
package app.wallet.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.analytics.hide
import app.binding.LoadingBinding
import app.bundle.BundleManager
import app.bundle.DynamicFeature
import com.eldarel.tsumoro.R
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.base.BaseFragment2
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoin

class LoadingFragment : BaseFragment2(R.layout.fragment_loading) {

    private val viewModel: BundleManager by lazy {
        getKoin()._scopeRegistry.rootScope.get<BundleManager>(BundleManager::class, null, null)
    }

    private fun showModule(binding: LoadingBinding, feature: DynamicFeature) {

        binding.tvLoadModule.hide()
        binding.progressBar.hide()

        val moduleName = feature.moduleName()
        val fragment = Factory.create(
            feature.fragmentClass(),
            requireArguments().getBundle("arg-feature_arg")
                ?: Bundle()
        )

        childFragmentManager
            .beginTransaction()
            .setCustomAnimations(R.animator.anim_for_child, 0, 0, 0)
            .replace(
                binding.fragmentContent.id,
                fragment,
                moduleName
            )

            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val contentView = LoadingBinding.inflate(inflater)

        // The feature must be present under "arg-feature", which is where newInstance puts it.
        val feature = arguments?.getParcelable<DynamicFeature>("arg-feature")!!
        viewModel.requestModuleLiveData(feature).observe(viewLifecycleOwner) { state ->
            if (state is BundleManager.ModuleState.Installed) {
                showModule(contentView, feature)
            } else println("TODO state ${state::class.simpleName}")
        }

        return contentView.root
    }

    companion object Factory {
        fun <T : BaseFragment<*>> create(fragmentClass: KClass<T>, arg: Bundle): T {
            // The first constructor is called with no arguments, so the target class must list a
            // no-argument constructor first.
            val c = fragmentClass.constructors.first()
            return c.call().apply { arguments = arg }
        }

        fun newInstance(
            feature: DynamicFeature,
            bundle: Bundle?
        ) =
            LoadingFragment().apply {
                arguments =
                    bundleOf("arg-feature" to feature, "arg-feature_arg" to bundle)
            }
    }
}
