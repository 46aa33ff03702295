/*
 * Registers ProductEditViewModel with Hilt through two modules. BindsModule is installed in the
 * ViewModel component and maps the view model's class key to the injected instance in the
 * HiltViewModelMap. KeyModule is installed in the activity-retained component and maps the same
 * key to true in the key set. Registration relies on the two @LazyClassKey values staying
 * identical.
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

public final class ProductEditViewModel_HiltModules {
  private ProductEditViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProductEditViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProductEditViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProductEditViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
