package biz.i20.data.database

import io.realm.annotations.RealmModule

/**
 * The app's Realm module: all the model classes it stores (their mediator is
 * io.realm.ZalveroDataModuleMediator).
 */
@RealmModule
class ZalveroDataModule
