/*
 * Declares the Koin modules: view models created per owner, dialog helpers created anew on every
 * request, and stores held once per app. Koin fills the stores' constructor arguments with get()
 * from these same definitions. The fragments and adapters modules declare nothing.
 */
package app.di

import app.base.BillingViewModel
import app.billing.BillingRepository
import app.dialog.ProgressDialogManager
import com.branetro.thaisentences.data.dao.SentenceDao
import com.branetro.thaisentences.repository.AnnotationController
import com.branetro.thaisentences.repository.SentenceRepository
import com.branetro.thaisentences.ui.premium.PremiumViewModel
import com.branetro.thaisentences.ui.statistics.SentenceStatsDao
import dialogs.QuizFilterDialog
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules App starts with: every class the screens obtain through Koin.
 */
object ModuleDefinitions {

    fun viewModels(): Module = module {
        viewModel { BillingViewModel(get()) }
        viewModel { PremiumViewModel(get()) }
    }

    fun fragments(): Module = module {
    }

    fun activities(): Module = module {
        // factory builds a new instance for each injection, so no dialog state passes from one
        // screen to another.
        factory { ProgressDialogManager() }
        factory { QuizFilterDialog() }
    }

    /** One of each store for the whole app: every screen sees the same purchases and data. */
    fun remote(): Module = module {
        single { BillingRepository(androidApplication()) }
        single { SentenceDao() }
        // get() is resolved when this single is first requested, so the order of these lines does
        // not matter.
        single { SentenceRepository(get()) }
        single { AnnotationController(get()) }
        single { SentenceStatsDao() }
    }

    fun adapters(): Module = module {
    }
}
