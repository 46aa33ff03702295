/*
 * Declares the Dagger modules that make PaymentsListViewModel available to Hilt. BindsModule is
 * installed in the ViewModel component and adds the injected view model to the HiltViewModelMap,
 * keyed by its class. KeyModule is installed in the activity-retained component and adds that same
 * class key, mapped to true, to the key set. Both annotations must name the same class for the
 * entries to line up.
 */
package com.elriza.goyalgiftinventory.ui.payments;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PaymentsListViewModel_HiltModules {
  private PaymentsListViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PaymentsListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PaymentsListViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PaymentsListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
