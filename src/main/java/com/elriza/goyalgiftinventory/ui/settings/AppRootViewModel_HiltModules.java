/*
 * Registers AppRootViewModel with Hilt's view model lookup in two matching halves, both keyed by
 * the AppRootViewModel class. BindsModule, installed in ViewModelComponent, puts the instance into
 * the view model map. KeyModule, installed in ActivityRetainedComponent, adds the same class key
 * to the key set.
 */
package com.elriza.goyalgiftinventory.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppRootViewModel_HiltModules {
  private AppRootViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as ViewModel under its class key; the LazyClassKey must name
     * the same class as the KeyModule entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppRootViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppRootViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppRootViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set entry pairs the class key with this constant value.
      return true;
    }
  }
}
