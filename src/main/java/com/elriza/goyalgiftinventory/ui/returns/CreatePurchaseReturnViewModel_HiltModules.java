/*
 * Registers CreatePurchaseReturnViewModel with Hilt's view model lookup in two parts. BindsModule,
 * installed in ViewModelComponent, puts the instance into a map keyed lazily by its class.
 * KeyModule, installed in ActivityRetainedComponent, puts that same class key into a key set.
 */
package com.elriza.goyalgiftinventory.ui.returns;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreatePurchaseReturnViewModel_HiltModules {
  private CreatePurchaseReturnViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreatePurchaseReturnViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CreatePurchaseReturnViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreatePurchaseReturnViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value is only a marker, because the entry's key is what the key set records.
      return true;
    }
  }
}
