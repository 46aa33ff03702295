package com.elriza.goyalgiftinventory.ui.products;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProductEditViewModel_HiltModules {
  private ProductEditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds ProductEditViewModel into the ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ProductEditViewModel.class)
    public abstract ViewModel binds(ProductEditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * A key-set entry for this class. The boolean is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProductEditViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
