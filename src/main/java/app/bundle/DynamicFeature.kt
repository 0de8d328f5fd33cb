/*
 * Describes the on-demand feature modules the app can load. Each object pairs a split module name,
 * which BundleManager matches against installed modules, with the fully qualified name of an entry
 * fragment, and builds the intent for its activity. Classes are found by name at run time, and
 * Class.forName throws ClassNotFoundException when the named class cannot be loaded. Each feature
 * is a singleton that implements Parcelable by hand: writeToParcel stores one marker int, and the
 * creator reads it back and returns the same object.
 */
package app.bundle

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import catalog.CatalogType
import com.eldarel.wallet.base.BaseFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.model.CatalogStore
import kotlin.reflect.KClass

/**
 * Sealed, so the only features are the three objects below, and a `when` over DynamicFeature can
 * be exhaustive.
 */
sealed class DynamicFeature : Parcelable {
    abstract fun moduleName(): String
    abstract fun classNameFragment(): String

    /**
     * The cast is unchecked and erased at run time, so it succeeds for any loaded class; a class
     * of another type only fails where it is instantiated or used as a BaseFragment.
     */
    @Suppress("UNCHECKED_CAST")
    fun fragmentClass(): KClass<BaseFragment<*>> =
        Class.forName(classNameFragment()).kotlin as KClass<BaseFragment<*>>

    object CatalogFeature : DynamicFeature() {
        private const val MODULE_NAME = "catalog"
        private const val CLASS_NAME = "com.eldarel.catalog.CardCatalogFragment"

        override fun moduleName(): String = MODULE_NAME
        override fun classNameFragment(): String = CLASS_NAME

        // Private, so callers launch this activity through open(); the class lookup throws if the
        // activity class cannot be loaded.
        private fun buildIntent(
            context: Context,
            card: String,
            catalogType: CatalogType,
            store: CatalogStore?,
            defaultVoucher: String?
        ): Intent {
            val intentClass = Class.forName("com.eldarel.catalog.CatalogActivity")
            val intent = Intent(context, intentClass)
            intent.putExtra("arg_card", card)
            intent.putExtra("arg_catalog_type", catalogType.value)
            // store is written even when it is null, whereas the voucher below is added only when
            // it has content.
            intent.putExtra("arg-store_id", store)
            // Null, empty and whitespace-only vouchers are all left out, so the extra is absent
            // rather than blank.
            if (!defaultVoucher.isNullOrBlank()) {
                intent.putExtra("arg-default-voucher", defaultVoucher)
            }
            return intent
        }

        fun open(
            fragment: Fragment,
            card: String,
            catalogType: CatalogType,
            store: CatalogStore? = null,
            defaultVoucher: String? = null
        ) {
            val context = fragment.requireContext()
            val intent = buildIntent(context, card, catalogType, store, defaultVoucher)
            // The result is delivered to this fragment's onActivityResult with request code 60001.
            fragment.startActivityForResult(intent, 60001)
        }

        // @JvmField exposes CREATOR as a static field on the object's class, which is where
        // Parcelable unmarshalling looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogFeature> =
            object : Parcelable.Creator<CatalogFeature> {
                override fun createFromParcel(parcel: Parcel): CatalogFeature {
                    // Consumes the int written by writeToParcel so the parcel position stays in
                    // step; its value is not checked.
                    parcel.readInt()
                    // Returns the singleton instead of a new instance, so an unparcelled feature
                    // is identical to the original object.
                    return CatalogFeature
                }

                override fun newArray(size: Int): Array<CatalogFeature?> {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Must stay in step with createFromParcel, which reads exactly one int back.
            out.writeInt(1)
        }
    }

    object FranchiseeFeature : DynamicFeature() {
        private const val MODULE_NAME = "vf"
        private const val CLASS_NAME = "com.eldarel.franchisee.CardFranchiseeFragment"

        override fun moduleName(): String = MODULE_NAME
        override fun classNameFragment(): String = CLASS_NAME

        /**
         * Public, unlike the catalog builder, so callers start this activity themselves; putting
         * the ambassador as an extra requires CardDetail.Ambassador to be Parcelable or
         * Serializable.
         */
        fun buildIntent(
            context: Context,
            ambassador: CardDetail.Ambassador,
            walletId: Int, name: String,
            currency: String,
        ): Intent {
            val intentClass = Class.forName("com.eldarel.franchisee.FranchiseeActivity")
            val intent = Intent(context, intentClass)
            intent.putExtra("franchisee", ambassador)
            intent.putExtra("wallet-id", walletId)
            intent.putExtra("name", name)
            intent.putExtra("currency", currency)
            return intent
        }

        /**
         * Same one-int parcel format as CatalogFeature, with the same singleton returned on read.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FranchiseeFeature> =
            object : Parcelable.Creator<FranchiseeFeature> {
                override fun createFromParcel(parcel: Parcel): FranchiseeFeature {
                    parcel.readInt()
                    return FranchiseeFeature
                }

                override fun newArray(size: Int): Array<FranchiseeFeature?> {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }

    object MglFeature : DynamicFeature() {
        private const val MODULE_NAME = "mgl"
        private const val CLASS_NAME = "com.eldarel.mgl.CardMGLFragment"

        override fun moduleName() = MODULE_NAME
        override fun classNameFragment(): String = CLASS_NAME

        /**
         * Same shape as the franchisee builder, but the masked id is stored under the program-id
         * key and the lead-generation detail under arg-mgl.
         */
        fun buildIntent(
            context: Context,
            maskedId: String,
            mgl: CardDetail.LeadGeneration,
            name: String,
            currency: String,
        ): Intent {
            val intentClass = Class.forName("com.eldarel.mgl.MGLActivity")
            val intent = Intent(context, intentClass)
            intent.putExtra("program-id", maskedId)
            intent.putExtra("arg-mgl", mgl)
            intent.putExtra("name", name)
            intent.putExtra("currency", currency)
            return intent
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MglFeature> =
            object : Parcelable.Creator<MglFeature> {

                // Reads the marker int and returns the singleton, as the other features do.
                override fun createFromParcel(parcel: Parcel): MglFeature {
                    parcel.readInt()
                    return MglFeature
                }

                override fun newArray(size: Int): Array<MglFeature?> {
                    return arrayOfNulls(size)
                }
            }

        override fun describeContents() = 0

        /**
         * Writes the one int that createFromParcel expects.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }
    }
}
