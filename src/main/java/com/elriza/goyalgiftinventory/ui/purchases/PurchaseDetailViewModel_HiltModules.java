/*
 * Makes PurchaseDetailViewModel findable by Hilt through two Dagger modules keyed by the same
 * class.
 */
package com.elriza.goyalgiftinventory.ui.purchases;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PurchaseDetailViewModel_HiltModules {
  private PurchaseDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as a ViewModel entry in the ViewModelComponent map, keyed
     * lazily by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PurchaseDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PurchaseDetailViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Marks the class key as present in ActivityRetainedComponent's key set; the value is always
     * true, and only the key's presence carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PurchaseDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
