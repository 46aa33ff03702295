/*
 * Registers LicenseGateViewModel in Hilt's view-model maps. BindsModule puts it into the ViewModel
 * map under a lazily resolved class key, and KeyModule puts a true marker under that same key.
 */
package com.elriza.goyalgiftinventory.license;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LicenseGateViewModel_HiltModules {
  private LicenseGateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LicenseGateViewModel.class)
    public abstract ViewModel binds(LicenseGateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LicenseGateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
