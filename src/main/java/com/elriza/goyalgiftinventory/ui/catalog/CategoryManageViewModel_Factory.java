/*
 * Creates CategoryManageViewModel for Dagger. The factory stores a provider of CategoryRepository,
 * and get() asks that provider for a repository each time and passes it to newInstance, the one
 * place the view model constructor is called.
 */
package com.elriza.goyalgiftinventory.ui.catalog;

import com.elriza.goyalgiftinventory.data.repository.CategoryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryManageViewModel_Factory implements Factory<CategoryManageViewModel> {
  private final Provider<CategoryRepository> repoProvider;

  public CategoryManageViewModel_Factory(Provider<CategoryRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CategoryManageViewModel get() {
    return newInstance(repoProvider.get());
  }

  public static CategoryManageViewModel_Factory create(Provider<CategoryRepository> repoProvider) {
    return new CategoryManageViewModel_Factory(repoProvider);
  }

  public static CategoryManageViewModel newInstance(CategoryRepository repo) {
    return new CategoryManageViewModel(repo);
  }
}
