/*
 * Koin definitions: both view models are scoped to their owner's ViewModel lifecycle, while the
 * data source and repository are rebuilt on each resolution.
 */
package app.di

import app.adapter.PastMessageViewModel
import app.schedule.ScheduleRepository
import app.schedule.ScheduleRemoteDataSource
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    viewModel { ScheduleViewModel(get(), get(), get()) }
    viewModel { PastMessageViewModel(get(), get(), get()) }
    factory { ScheduleRemoteDataSource(get()) }
    factory { ScheduleRepository(get()) }
}
