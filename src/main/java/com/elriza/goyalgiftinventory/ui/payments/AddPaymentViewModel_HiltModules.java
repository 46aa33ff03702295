/*
 * Ties AddPaymentViewModel into Hilt's view model lookup. BindsModule is installed in the
 * ViewModel component and binds the injected view model into the HiltViewModelMap under its class
 * key. KeyModule is installed in the activity-retained component and contributes the same class
 * key, with value true, to the key set. If the @LazyClassKey values drift apart, the two entries
 * stop matching.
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

public final class AddPaymentViewModel_HiltModules {
  private AddPaymentViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AddPaymentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AddPaymentViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AddPaymentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
