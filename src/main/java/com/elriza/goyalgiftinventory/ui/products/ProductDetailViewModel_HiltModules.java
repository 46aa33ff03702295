/*
 * Hooks ProductDetailViewModel into Hilt's view model map. BindsModule is installed in the
 * ViewModel component and binds the injected instance under its class key in the HiltViewModelMap.
 * KeyModule is installed in the activity-retained component and records the same class key, with
 * value true, in the key set. Lookups depend on both entries sharing the class key given in
 * @LazyClassKey.
 */
package com.elriza.goyalgiftinventory.ui.products;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductDetailViewModel_HiltModules {
  private ProductDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductDetailViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
