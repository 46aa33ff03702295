package com.elriza.goyalgiftinventory.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppRootViewModel_HiltModules {
  private AppRootViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts AppRootViewModel into the ViewModel map under its class key, which is resolved lazily.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppRootViewModel.class)
    public abstract ViewModel binds(AppRootViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the same key to a boolean map. Only the key's presence counts, because the value is
     * always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AppRootViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
