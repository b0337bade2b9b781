/*
 * Merges three upstream values into a Triple inside a suspend lambda. Each call of the
 * four-argument invoke creates a fresh instance bound to the passed continuation and stores the
 * three values in its fields. It then runs invokeSuspend at once, which returns the Triple without
 * suspending.
 */
package app.comicdetail;

import app.buttons.DownloadStatus;
import app.privovan.result.Result;

import kotlin.coroutines.Continuation;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.jvm.functions.Function4;


import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Combines three upstream values into one Triple (the details' metadata, download card and download
 * details, as ComicDetailsUpdateHandler kind 3 reads them); the four-argument invoke takes those
 * values plus the continuation.
 */
public final class ComicDetailsContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public Result first;
    public DownloadStatus second;
    public Result third;

    @Override
    public final Object invokeSuspend(Object obj) {
        Result result = this.first;
        DownloadStatus downloadStatus = this.second;
        Result result2 = this.third;
        // throwOnFailure rethrows when obj is a failed Kotlin Result. invoke always passes Unit,
        // so here it passes through.
        kotlin.ResultKt.throwOnFailure(obj);
        return new Triple(result, downloadStatus, result2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // A fresh instance per call keeps each call's values in its own fields, since first,
        // second and third are mutable.
        ComicDetailsContinuation comicDetailsContinuation = new ComicDetailsContinuation(4, (Continuation) obj4);
        comicDetailsContinuation.first = (Result) obj;
        comicDetailsContinuation.second = (DownloadStatus) obj2;
        comicDetailsContinuation.third = (Result) obj3;
        return comicDetailsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    public ComicDetailsContinuation(int arity, Continuation continuationHandle) {
        super(arity, continuationHandle);
    }
}
