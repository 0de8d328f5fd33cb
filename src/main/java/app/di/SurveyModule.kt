package app.di

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.eldarel.wallet.common.NativeHandler
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Perk survey: the S3 transfer utility AttachmentUploader uploads survey photos and files
 * with, set up as AuthViewModel sets up its own (keys from NativeHandler, region AP_SOUTHEAST_1,
 * the endpoint overridable by the setting tsumoro.s3Endpoint).
 */
val surveyModule = module {
    single {
        TransferNetworkLossHandler.getInstance(androidContext())
        val s3Client = AmazonS3Client(
            BasicAWSCredentials(NativeHandler.getAwsAccessKey(), NativeHandler.getAwsSecretKey()),
            Region.getRegion(Regions.AP_SOUTHEAST_1)
        )
        System.getProperty("tsumoro.s3Endpoint")?.let { s3Client.setEndpoint(it) }
        TransferUtility.builder().s3Client(s3Client).context(androidContext()).build()
    }
}
