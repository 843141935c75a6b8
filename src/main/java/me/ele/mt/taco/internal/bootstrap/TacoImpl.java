/*
 * Wires an app into a push service: it registers the device for a token, replays alias, tag and
 * channel bindings under that token, and routes incoming messages to one dispatcher. create builds
 * the shared cache, poll policy, deferred interactor and AliasSession, then adds one or two vendor
 * push managers and a socket listener that all turn payloads into BaseMessage objects for
 * MessageDispatcher. start either reuses a cached AliasKey or hands a listener to the interactor,
 * and wrap's onResult then moves the token into AliasSession, the push channels and any registered
 * listeners. AliasSession holds the token, alias, tags and selected channel so that calls made
 * before a token exists can be replayed once one arrives.
 */
package me.ele.mt.taco.internal.bootstrap;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.ele.foundation.Device;
import me.ele.mt.taco.ChannelRole;
import me.ele.mt.taco.GetuiChannel;
import me.ele.mt.taco.HuaweiChannel;
import me.ele.mt.taco.ITaco;
import me.ele.mt.taco.Interceptor;
import me.ele.mt.taco.MeizuChannel;
import me.ele.mt.taco.MessageCallback;
import me.ele.mt.taco.MiPushChannel;
import me.ele.mt.taco.ReceiverCallback;
import me.ele.mt.taco.Subscriber;
import me.ele.mt.taco.Taco;
import me.ele.mt.taco.TacoException;
import me.ele.mt.taco.b.TacoLogger;
import me.ele.mt.taco.internal.NonPersistentInteractor;
import me.ele.mt.taco.internal.ShardingState;
import me.ele.mt.taco.internal.TacoChannel;
import me.ele.mt.taco.internal.TacoEnv;
import me.ele.mt.taco.internal.identity.AliasKey;
import me.ele.mt.taco.internal.interactor.DeferredInteractor;
import me.ele.mt.taco.internal.interactor.OkHttpInteractor;
import me.ele.mt.taco.internal.message.BaseMessage;
import me.ele.mt.taco.internal.message.MessageDispatcher;
import me.ele.mt.taco.internal.store.LocalCache;
import me.ele.mt.taco.internal.subscription.TopicSubscriber;
import me.ele.mt.taco.opush.OPushChannel;
import me.ele.mt.taco.push.NoChannel;
import me.ele.mt.taco.push.PushChannel;
import me.ele.mt.taco.push.PushManager2;
import me.ele.mt.taco.vpush.VivoChannel;
import me.ele.sdk.taco.TacoListener;
import me.ele.sdk.taco.TacoSocketManager;

import payload.Payload;

/**
 * Serves as both the public ITaco facade and the interactor's delegate, since create passes this
 * object to deferredInteractor.setDelegate and its wrap/unwrap produce the callbacks the
 * interactor reports through.
 */
public class TacoImpl implements ITaco, TacoChannel.ChannelCallbacks {
	private static final String TAG = "TacoImpl";
	private final TacoChannel interactor;
	private final PollPolicy connectionManager;
	private final MessageDispatcher messageManager;
	private final PushManager2 pushChannel;
	private PushManager2 backupChannel;
	private final AliasSession aliasSession;
	private final LocalCache cacheStore;
	/**
	 * Static, so the last create call sets it for every instance; uploadAuthorityInfo reads it to
	 * check push support and the channel role.
	 */
	private static Application application;
	private Handler mainHandler;
	/**
	 * Plain ArrayList with no synchronization; each entry is called with the token every time
	 * wrap's listener reports a result.
	 */
	private List<MessageCallback> listeners;

	private TacoImpl(TacoChannel interactor,
	                 PollPolicy connectionManager,
	                 MessageDispatcher messageManager,
	                 PushManager2 pushChannel,
	                 AliasSession aliasSession,
	                 LocalCache cacheStore) {
		// Bound to the main looper so that rebind always runs restart on the main thread,
		// whichever thread the socket or interactor callback arrives on.
		mainHandler = new Handler(Looper.getMainLooper());
		listeners = new ArrayList<>();
		this.interactor = interactor;
		this.connectionManager = connectionManager;
		this.messageManager = messageManager;
		// Hands this facade to the dispatcher before the remaining fields are assigned, so the
		// dispatcher must not call back into it during construction.
		this.messageManager.setTaco(this);
		this.pushChannel = pushChannel;
		this.backupChannel = null;
		this.aliasSession = aliasSession;
		this.cacheStore = cacheStore;
	}

	/**
	 * Use this method to create an instance of Taco.
	 *
	 * @param app             the current application.
	 * @param appId           app id.
	 * @param appSecret       app secret.
	 * @param initialPushChannel the initial push channel to bind alias.
	 * @return the taco instance.
	 */
	public static TacoImpl create(android.app.Application app,
	                              String appId,
	                              String appSecret,
	                              PushChannel initialPushChannel) {
		// The OkHttp interactor is wrapped in a DeferredInteractor, and the wrapper is what the
		// session and facade use as their TacoChannel.
		DeferredInteractor deferredInteractor =
				new DeferredInteractor(new OkHttpInteractor(app, appId, appSecret), app);
		final LocalCache cacheStore = new LocalCache(app, appId);
		final MessageDispatcher messageManager = MessageDispatcher.getInstance(app, cacheStore);
		final PollPolicy connectionManager = PollPolicy.create(app, cacheStore, appId, appSecret);
		final AliasSession aliasSession =
				new AliasSession(deferredInteractor, connectionManager, cacheStore, appId, appSecret);
		// Set before anything below can reach uploadAuthorityInfo, which reads this static field.
		application = app;
		// The session's token is still null here, so bindChannel returns early and this call only
		// records the initial channel with an empty channel token.
		aliasSession.selectChannel(initialPushChannel);
		// Primary vendor push manager: decoded payloads become BaseMessage objects stamped with
		// the channel name and current time, and client ids and sent aliases are reported to the
		// session and server.
		PushManager2 pushChannel = new PushManager2(app, initialPushChannel) {
			@Override
			public void onMessageDecoded(boolean nonTransmission,
			                             PushChannel channel,
			                             String type,
			                             String title,
			                             byte[] payload) {
				BaseMessage message =
						new BaseMessage(type, nonTransmission, channel.getChannelName(), title, payload, false, System.currentTimeMillis());
				messageManager.dispatch(message);
			}

			@Override
			public void onClientIdReady(PushChannel channel, String clientId) {
				// AliasSession keeps only the first channel it selected, so a client id from any
				// other channel is dropped there.
				aliasSession.selectChannelToken(channel, clientId);
			}

			@Override
			public void onAliasSent(PushChannel channel, String clientId) {
				// The device binding uses the cached snapshot's appKey, not the session token;
				// both result callbacks are left empty, so the outcome is neither logged nor
				// retried.
				String appKey = cacheStore.loadSnapshot().appKey;
				PollPolicy.getInteractor().bindDevice(appKey, channel.getChannelId(), channel.getClientId(), channel.getAlias(), new NonPersistentInteractor.BindCallback() {
					@Override
					public void onBound(NonPersistentInteractor.BindResult result) {

					}

					@Override
					public void onError(@NonNull TacoException cause) {

					}
				});
			}

			@Override
			public void onChannelRetry(PushChannel channel) {
				super.onChannelRetry(channel);
				// When the manager is already ready, the retry stops at the base behaviour;
				// otherwise both this manager and the session fall back to the Getui channel.
				if (isReady()) {
					return;
				}
				setChannel(GetuiChannel.getInstance());
				aliasSession.selectChannel(GetuiChannel.getInstance());
			}
		};

		// Push is enabled explicitly only when the initial channel is not Getui.
		if (!(initialPushChannel instanceof GetuiChannel)) {
			PushManager2.setPushEnabled(true);
		}

		PushManager2 backTPManage = null;
		// A second manager on the Getui channel is built only when PushManager2 already reports
		// ready; its presence later switches the session to multi-channel mode.
		if (PushManager2.isReady()) {
			backTPManage = new PushManager2(app, GetuiChannel.getInstance()) {
				@Override
				public void onMessageDecoded(boolean nonTransmission, PushChannel channel, String type, String title, byte[] payload) {
					BaseMessage message =
							new BaseMessage(type, nonTransmission, channel.getChannelName(), title, payload, false, System.currentTimeMillis());
					messageManager.dispatch(message);
				}

				@Override
				public void onClientIdReady(PushChannel channel, String clientId) {
					// The backup manager's client id goes through rebindAlias, which always binds
					// under the Getui channel id, instead of through selectChannelToken.
					aliasSession.rebindAlias(clientId);
				}

				@Override
				public void onAliasSent(PushChannel channel, String clientId) {
					String appKey = cacheStore.loadSnapshot().appKey;
					PollPolicy.getInteractor().bindDevice(appKey, channel.getChannelId(), channel.getClientId(), channel.getAlias(), new NonPersistentInteractor.BindCallback() {
						@Override
						public void onBound(NonPersistentInteractor.BindResult result) {

						}

						@Override
						public void onError(@NonNull TacoException cause) {

						}
					});
				}

				@Override
				public void onChannelRetry(PushChannel channel) {
					super.onChannelRetry(channel);
				}
			};
		}

		// The facade is built only after both managers exist, because it takes the primary manager
		// as a final field and the backup through a setter.
		TacoImpl taco = new TacoImpl(deferredInteractor,
				connectionManager,
				messageManager,
				pushChannel,
				aliasSession,
				cacheStore);
		// Every interactor call made by the session reports through this wrapper, so an onRebind
		// from any of them ends in a full restart.
		aliasSession.setCallback(taco.unwrap(null));
		PushManager2 mul_tp_manage = backTPManage;
		// Multi-channel mode is turned on only with a backup manager; updateChannelOption and
		// onTokenReceived both branch on this flag.
		if (mul_tp_manage != null) {
			taco.setBackupChannel(mul_tp_manage);
			aliasSession.setMultiChannel(true);
		}
		TacoSocketManager.getInstance().init(true, app, new TacoListener() {
			@Override
			public void onMessage(String token, boolean needPush, String topic, byte[] payload, Payload.Meta meta) {
				// Socket messages carry a target derived from the payload meta and use the fixed
				// channel name taco-socket, so subscribers can tell them apart from vendor pushes.
				BaseMessage message = new BaseMessage(token, needPush, "taco-socket", topic, payload, BaseMessage.MessageTarget.fromMeta(meta), false, System.currentTimeMillis());
				messageManager.dispatch(message);
			}

			@Override
			public void onStatus(String token) {
				// A socket status report triggers rebind, which posts restart to the main thread
				// instead of running it on the socket callback's thread.
				taco.rebind();
			}
		});
		// Sharding is set before the listeners are added, so this initial value is not delivered
		// to them through onShardingChanged.
		ShardingState.setSharding(appId, appSecret);
		ShardingState.addListener(deferredInteractor);
		ShardingState.addListener(cacheStore);
		ShardingState.addListener(aliasSession);
		// The interactor's delegate is set last, once the facade and all its collaborators are
		// complete.
		deferredInteractor.setDelegate(taco);
		return taco;
	}

	public void setBackupChannel(PushManager2 backupChannel) {
		this.backupChannel = backupChannel;
	}

	@Override
	public ITaco start() {

		// Push is enabled on both managers before any token work, so client ids can arrive while
		// registration is still running.
		pushChannel.enablePush();
		if (backupChannel != null) {
			TacoLogger.debug("backup channel start");
			backupChannel.enablePush();
		}
		final TacoChannel.ChannelListener listener = wrap(null);
		// Resetting the session token makes alias, tag and channel calls made before the next
		// onResult only store their values rather than send them.
		aliasSession.clearToken();

		// A non-null snapshot means the device registered earlier; its appKey is used as the token
		// without a new registration.
		final AliasKey key = cacheStore.loadSnapshot();
		final String versionName = me.ele.foundation.Application.getVersionName();

		if (key != null) {
			final String lastVersionName = cacheStore.getAppVersion();

			// Runs only when the current version name is non-empty and differs from the stored
			// one, and the new version is saved only after the request succeeds; for example
			// stored 1.0 and current 1.1 sends a request and then saves 1.1.
			if (!TextUtils.isEmpty(versionName) && !versionName.equalsIgnoreCase(lastVersionName)) {
				interactor.removeTag(key.appKey, versionName, new TacoCallback() {
					@Override
					public void onSuccess() {
						super.onSuccess();
						cacheStore.saveAppVersion(versionName);
					}

					@Override
					public void onRebind() {
						//do nothing
					}
				});
			}

			// updateToken reports whether the device UUID differs from the one in the snapshot;
			// the updated snapshot is saved only once the server accepts the bindAlias request.
			boolean tokenChanged = key.updateToken(Device.getAppUUID());
			if (tokenChanged) {
				//token changed, re-register
				interactor.bindAlias(key.token, key.appKey, new TacoCallback() {
					@Override
					public void onSuccess() {
						super.onSuccess();
						cacheStore.saveSnapshot(key);
					}

					@Override
					public void onRebind() {
						//do nothing
					}
				});
			}
			// Passes false as isFromServer, so onTokenReceived does not rewrite the snapshot that
			// was just loaded.
			listener.onResult(key.appKey, false);
		} else {
			// Without a snapshot, the listener is handed to the interactor instead of being called
			// here, and the current version is stored at once so the next start finds no version
			// change.
			interactor.setListener(listener);
			cacheStore.saveAppVersion(versionName);
		}
		return this;
	}

	@Override
	public String getToken() {
		// Returns the empty string rather than null when no cache or snapshot exists, so callers
		// can test with TextUtils.isEmpty.
		if (cacheStore == null) {
			return "";
		}
		AliasKey aliasKey = cacheStore.loadSnapshot();
		if (aliasKey != null) {
			return aliasKey.appKey;
		}
		return "";
	}

	@Override
	public ITaco setAlias(String alias) {
		TacoLogger.debug("TacoImpl setAlias:" + alias);
		// Empty aliases are ignored; a non-empty alias is stored by the session even when no token
		// exists yet.
		if (TextUtils.isEmpty(alias)) {
			return this;
		}
		aliasSession.setAliasValue(alias);
		return this;
	}

	@Override
	public ITaco addCallback(TacoCallback callback) {
		// The callback must be non-null because clearAlias may call onSuccess on it directly when
		// there is no token.
		if (callback == null) {
			throw new NullPointerException();
		}
		// Resets the alias in memory and cache, then reports through the given callback.
		aliasSession.clearAlias(callback);
		return this;
	}

	@Override
	public ITaco deleteTag(String tag) {
		TacoLogger.debug("TacoImpl deleteTag: " + tag);
		if (TextUtils.isEmpty(tag)) {
			return this;
		}
		// The session acts only when the tag is in its stored tag list and a token exists;
		// TacoCallback.EMPTY discards the result.
		aliasSession.removeTag(tag, TacoCallback.EMPTY);
		return this;
	}

	@Override
	public ITaco setTags(List<String> tagList) {
		// Null or empty lists are ignored here, so this path never clears the session's stored
		// tags.
		if (tagList == null || tagList.isEmpty()) {
			TacoLogger.debug("TacoImpl setTags tags is null or empty");
			return this;
		}
		TacoLogger.debug("TacoImpl setTags tags:" + tagList.toString());
		aliasSession.setTagList(tagList, TacoCallback.EMPTY);
		return this;
	}

	@Override
	public ITaco addMessageListener(Interceptor plugin) {
		if (plugin == null) {
			throw new NullPointerException();
		}
		messageManager.addPlugin(plugin);
		return this;
	}

	@Override
	public Subscriber getMessages() {
		return new TopicSubscriber(messageManager);
	}

	@Override
	public ITaco setPushListener(ReceiverCallback callback) {
		if (callback == null) {
			throw new NullPointerException();
		}
		messageManager.setCallback(callback);
		return this;
	}

	@Override
	public ITaco setShardType(ShardType shardType, String value) {
		if (shardType == null || value == null) {
			throw new NullPointerException();
		}
		cacheStore.saveSharding(shardType.getType(), value);
		// The shard setting is stored in the cache and also sent over the socket right away; the
		// cached key and value are read again each time the socket starts.
		TacoSocketManager.getInstance().sendMessage(shardType.getType(), value);
		return this;
	}

	@Override
	public ITaco addListener(MessageCallback callback) {
		listeners.add(callback);
		return this;
	}

	/**
	 * Any thread may call this; the restart itself always runs on the main thread.
	 */
	public void rebind() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				restart();
			}
		});
	}

	@Override
	public ITaco restart() {
		// The socket is stopped and the cache cleared before start runs, so start reads the cache
		// after the clear.
		TacoSocketManager.getInstance().stop();
		cacheStore.clearCache();
		return start();
	}

	@Override
	public ITaco switchEnv(TacoEnv env, String appKey, String appSecrect) {
		boolean shardingChanged = ShardingState.setSharding(appKey, appSecrect);
		// The single bar evaluates both sides, so TacoEnv.setEnv is applied even when the sharding
		// already changed; for example a changed sharding with an unchanged env still restarts,
		// and only when neither changes does a plain start run.
		if (shardingChanged | TacoEnv.setEnv(env)) {
			return restart();
		}
		return start();
	}

	@Override
	public ITaco stop() {
		pushChannel.disablePush();
		if (backupChannel != null) {
			backupChannel.disablePush();
		}
		TacoSocketManager.getInstance().stop();
		return this;
	}

	@Override
	public ITaco pause() {
		connectionManager.enable();
		return this;
	}

	@Override
	public ITaco resume() {
		if (connectionManager != null) {
			connectionManager.disable();
		}
		return this;
	}

	public void uploadAuthorityInfo(String token) {

		// Nothing is uploaded unless push or channel support is reported for the application.
		if (!Taco.PushSupport.isSupported(application) &&
				!Taco.ChannelSupport.isSupported(application)) {
			return;
		}

		// Three type/value pairs are inserted at indexes 0, 1 and 2 in order; only type 1 varies,
		// being 1 when the app holds the primary channel role and 2 otherwise, while types 2 and 3
		// are always 0.
		List<NonPersistentInteractor.TypeValue> configList = new ArrayList<>(3);

		NonPersistentInteractor.TypeValue pushValue = new NonPersistentInteractor.TypeValue();
		pushValue.type = 1;
		boolean primary = ChannelRole.isPrimary(application);
		if (primary) {
			pushValue.value = 1;
		} else {
			pushValue.value = 2;
		}
		configList.add(0, pushValue);

		NonPersistentInteractor.TypeValue broadcast = new NonPersistentInteractor.TypeValue();
		broadcast.type = 2;
		broadcast.value = 0;

		configList.add(1, broadcast);

		NonPersistentInteractor.TypeValue channelValue = new NonPersistentInteractor.TypeValue();
		channelValue.type = 3;
		channelValue.value = 0;

		configList.add(2, channelValue);

		// The setOptions result is only logged, on success and on failure, and is never retried.
		PollPolicy.getInteractor().setOptions(token, configList, new NonPersistentInteractor.UnbindCallback() {
			@Override
			public void onUnbound(NonPersistentInteractor.UnbindResult result) {
				TacoLogger.debug("TacoImpl" + "uploadAuthorityInfoSuccess code:" + result.code + " message:" + result.message);
			}

			@Override
			public void onError(@NonNull TacoException cause) {
				TacoLogger.debug("TacoImpl" + "uploadAuthorityInfoFailed " + cause.toString());
			}
		});
	}

	/**
	 * Builds the listener that turns a registration result into session state: the caller's
	 * callback is notified first, then the session, both push managers, the authority upload and
	 * every message listener, in that order.
	 */
	@Override
	public TacoChannel.ChannelListener wrap(@Nullable final TacoCallback callback) {
		return new TacoChannel.ChannelListener() {
			@Override
			public void onResult(@NonNull String token, boolean isFromServer) {
				if (callback != null) {
					callback.onSuccess();
				}
				TacoLogger.debug("token : " + token + " success : isFromServer " + isFromServer + ";currentAlias:" + (cacheStore != null ? cacheStore.getAlias() : ""));
				// The session gets the token before the push managers bind their aliases, so its
				// alias, tag, socket and poll work starts first.
				aliasSession.onTokenReceived(token, isFromServer);
				// Vendor aliases are bound to the service token on the primary and, when present,
				// the backup manager.
				pushChannel.bindAlias(token);
				if (backupChannel != null) {
					backupChannel.bindAlias(token);
				}
				uploadAuthorityInfo(token);
				// Registered listeners receive the token itself as their onMessage argument.
				for (MessageCallback listener : listeners) {
					listener.onMessage(token);
				}
			}

			@Override
			public void onError(@NonNull TacoException cause) {
				// Errors only go to the caller's callback and the debug log; no retry or rebind
				// starts from here.
				if (callback != null) {
					callback.onError(cause);
				}
				TacoLogger.debug("sign up failed");
			}
		};
	}

	/**
	 * Wraps an optional callback so interactor results are logged, and every onRebind also calls
	 * rebind, which restarts the whole client on the main thread.
	 */
	@Override
	public TacoCallback unwrap(@Nullable final TacoCallback callback) {
		return new TacoCallback() {
			@Override
			public void onSuccess() {
				if (callback != null) {
					callback.onSuccess();
				}
				TacoLogger.debug("TacoImpl" + "interactor success");
			}

			@Override
			public void onRebind() {
				if (callback != null) {
					callback.onRebind();
				}
				rebind();
			}

			@Override
			public void onError(TacoException cause) {
				if (callback != null) {
					callback.onError(cause);
				}
				TacoLogger.debug("TacoImpl" + "interactor failed " + cause.toString());
			}
		};
	}

	/**
	 * Holds the state that must be replayed whenever a new token arrives: the alias, the tag list,
	 * the selected push channel and its client token, and the multi-channel flag.
	 */
	public static class AliasSession implements ShardingState.ShardingListener {


		private final TacoChannel interactor;
		private final PollPolicy connection;
		private final LocalCache cacheStore;
		private String appId;
		private String appSecret;
		/**
		 * Set by selectChannel or by the first selectChannelToken, and later notifications from
		 * other channels are ignored.
		 */
		private PushChannel channel;
		/**
		 * Null until a token arrives and reset to the empty string by clearToken; most send paths
		 * check it with TextUtils.isEmpty first.
		 */
		private String token;
		private String channelToken;
		private String alias;
		private List<String> tags;

		/**
		 * Set once in create to the facade's unwrap wrapper and passed to most interactor calls
		 * made here.
		 */
		private TacoCallback callback;

		private boolean multiChannel;

		public AliasSession(TacoChannel interactor,
		                    PollPolicy connection,
		                    LocalCache cacheStore,
		                    String appId,
		                    String appSecret) {
			this.interactor = interactor;
			this.connection = connection;
			this.cacheStore = cacheStore;
			this.appId = appId;
			this.appSecret = appSecret;
			this.multiChannel = false;
			// The alias is restored from the cache, so one set in an earlier run is replayed with
			// the next token.
			this.alias = cacheStore.getAlias();
			this.tags = new ArrayList<>();
		}

		public void setCallback(TacoCallback callback) {
			this.callback = callback;
		}

		public synchronized void clearToken() {
			token = "";
		}

		/**
		 * Called from wrap's onResult with each new token; it replays stored state and then starts
		 * the socket and polling with that token.
		 */
		public synchronized void onTokenReceived(@NonNull String token, boolean isFromServer) {
			// Only tokens that came from the server create a new snapshot, keyed by the current
			// app id and device UUID.
			if (isFromServer) {
				cacheStore.saveSnapshot(new AliasKey(appId, token, Device.getAppUUID()));
			}
			this.token = token;
			TacoLogger.debug("TacoImpl" + "request set alias token " + token + " alias " + alias);

			// A pending alias is sent with the new token; an empty alias sends nothing.
			if (!TextUtils.isEmpty(alias)) {
				interactor.unbindAlias(token, alias, callback);
			}
			// Replays the stored tags through setTagList, which also keeps the same list as the
			// stored tags.
			if (!tags.isEmpty()) {
				setTagList(tags, callback);
			}
			// Channel binding is replayed here only in multi-channel mode and only once a channel
			// token is known.
			if (multiChannel && !TextUtils.isEmpty(channelToken)) {//多通道时检测是否有注册到服务器的通道token
				bindChannel();
			}

			// Sends the new token with a fixed version string through the shared callback.
			interactor.sendTo(token, "1.8.3", callback);
			updateChannelOption(token);
			// The socket uses the current environment's address and SSL flag, the sharding app id
			// and secret, and the cached sharding key and value.
			TacoSocketManager.getInstance().start(
					TacoEnv.current().getSocketAddr(),
					TacoEnv.current().isSocketSsl(),
					appId,
					appSecret,
					token,
					cacheStore.getShardingKey(),
					cacheStore.getShardingValue());

			if (connection != null) {
				connection.schedulePoll(token);
			}
		}

		public void setMultiChannel(boolean using) {
			this.multiChannel = using;
		}

		/**
		 * Picks one option by priority: push disabled gives OnlyGateWayChannel, then multi-channel
		 * gives MultiChannel, otherwise OnlyOneTPChannel.
		 */
		private void updateChannelOption(String key) {
			Payload.ChannelOptType newOpt;
			boolean changed = false;

			final int oldChannelOpt = cacheStore.getChannelOpt();
			if (PushManager2.isDisabled()) {
				newOpt = Payload.ChannelOptType.OnlyGateWayChannel;
				if (oldChannelOpt != Payload.ChannelOptType.OnlyGateWayChannel.getNumber()) {
					changed = true;
					cacheStore.saveChannelOpt(Payload.ChannelOptType.OnlyGateWayChannel.getNumber());
				}
			} else if (multiChannel) {
				newOpt = Payload.ChannelOptType.MultiChannel;
				if (oldChannelOpt != Payload.ChannelOptType.MultiChannel.getNumber()) {
					changed = true;
					cacheStore.saveChannelOpt(Payload.ChannelOptType.MultiChannel.getNumber());
				}
			} else {
				newOpt = Payload.ChannelOptType.OnlyOneTPChannel;
				if (oldChannelOpt != Payload.ChannelOptType.OnlyOneTPChannel.getNumber()) {
					changed = true;
					cacheStore.saveChannelOpt(Payload.ChannelOptType.OnlyOneTPChannel.getNumber());
				}
			}

			TacoLogger.debug("ThirdChannelOption cacheOpt:" + oldChannelOpt + "upload:" + newOpt);
			// Sent only when the option differs from the cached number; for example a cached
			// MultiChannel with push now disabled saves and sends OnlyGateWayChannel, while an
			// unchanged option sends nothing.
			if (changed) {
				interactor.bindPort(key, newOpt.getNumber(), callback);
			}
		}

		private void bindChannel() {
			if (channel instanceof NoChannel) {
				return;// 忽略 no-channel
			}
			// A token and a selected channel are both required; an empty channel token is sent as
			// null, as after selectChannel.
			if (TextUtils.isEmpty(token) || channel == null) {
				return;
			}
			interactor.bind(
					token,
					channel.getChannelId(),
					TextUtils.isEmpty(channelToken) ? null : channelToken,
					callback);
		}

		/**
		 * The alias is cached before the token check, so with no token it is kept and later sent
		 * by onTokenReceived.
		 */
		public synchronized void setAliasValue(@NonNull String it) {
			this.alias = it;
			cacheStore.saveAlias(it);
			if (TextUtils.isEmpty(token)) {
				return;
			}
			interactor.unbindAlias(token, it, callback);
		}

		/**
		 * The list passed in replaces the stored tags, including an empty one; a request goes out
		 * only when the list is non-empty and a token exists.
		 */
		public synchronized void setTagList(@NonNull List<String> tagList, TacoCallback callback) {
			this.tags = tagList;
			if (tagList.isEmpty() || TextUtils.isEmpty(token)) {
				return;
			}
			interactor.bindTags(token, tagList, callback);
		}
		public synchronized void removeTag(@NonNull String tag, TacoCallback callback) {
			// Acts only when the tag is in the stored list and a token exists; the stored list
			// itself is left unchanged.
			if (tags.isEmpty() || !tags.contains(tag) || TextUtils.isEmpty(token)) {
				return;
			}
			interactor.addTag(token, tag, callback);
		}

		/**
		 * Always binds under the Getui channel id, whatever channel is selected, and an empty
		 * client id is sent as null.
		 */
		public synchronized void rebindAlias(String newClientId) {
			if (TextUtils.isEmpty(token)) {
				return;
			}
			interactor.bind(token, GetuiChannel.getInstance().getChannelId(),
					TextUtils.isEmpty(newClientId) ? null : newClientId, callback);
		}

		public synchronized void selectChannelToken(@NonNull PushChannel channel,
		                                            @NonNull String channelToken) {
			// The first channel to report keeps the selection; for example with a Huawei channel
			// selected, a later Getui client id returns here without binding.
			if (this.channel != null && this.channel != channel) {
				//channel already be selected and the notification is not for this
				return;
			}
			this.channel = channel;
			this.channelToken = channelToken;
			bindChannel();
		}

		public synchronized void selectChannel(PushChannel channel) {
			TacoLogger.debug("TacoImpl" + "Selected channel: " + channel.getChannelName());
			this.channel = channel;
			// Resetting the channel token makes any binding made now, or before the next client id
			// arrives, carry a null client id.
			this.channelToken = "";//初始为空
			bindChannel();
		}

		//reset alias whatever it is
		public synchronized void clearAlias(TacoCallback done) {
			// The alias is cleared in memory and in the cache, so later tokens no longer replay
			// it.
			alias = "";
			cacheStore.saveAlias((String) null);
			// Falls back to the cached snapshot's appKey when the session has no token yet.
			String subToken = this.token;
			if (TextUtils.isEmpty(token)) {
				AliasKey key = cacheStore.loadSnapshot();
				if (key != null) {
					subToken = key.appKey;
				}
			}
			if (!TextUtils.isEmpty(subToken)) {
				interactor.subscribe(subToken, done);
			} else {
				// With no token available at all, the callback is completed at once so the caller
				// still receives a result.
				done.onSuccess();
			}
		}

		/**
		 * Later snapshots and socket starts use the new app id and secret.
		 */
		@Override
		public void onShardingChanged(@NonNull String appId, @NonNull String appSecret) {
			this.appId = appId;
			this.appSecret = appSecret;
		}

		//channel type from server
		public boolean matchChannel(int cmdChannel, PushChannel taco_channel) {
			// Server channel numbers 2 and 3 match the Getui and MiPush channels regardless of
			// their channel ids; any other number must equal the channel's own id.
			if (taco_channel instanceof GetuiChannel && cmdChannel == 2) {
				return true;
			}
			if (taco_channel instanceof MiPushChannel && cmdChannel == 3) {
				return true;
			}

			if (cmdChannel == taco_channel.getChannelId()) {
				return true;
			}

			return false;
		}

		/**
		 * Server commands carry protobuf arguments, and a parse failure is thrown to the caller.
		 */
		public void handleServCmd(Payload.ServCmdRequest req) throws Exception {
			TacoLogger.debug("TacoImpl" + "handleServCmdReq cmd " + req.getCmd());
			switch (req.getCmd()) {
				case ChannelTokenIsEmpty:

					// The three single-channel commands do nothing while push is disabled, and act
					// only when the command's channel matches the selected channel.
					if (PushManager2.isDisabled()) {
						return;
					}

					Payload.ChannelTokenIsEmptyArgument tokenIsEmptyEvent = Payload.ChannelTokenIsEmptyArgument.parseFrom(req.getArgs());
					if (channel != null && matchChannel(tokenIsEmptyEvent.getCh().getNumber(), channel)) {
						// Rebinding needs both the service token and a channel token; otherwise
						// the command is dropped.
						if (TextUtils.isEmpty(channelToken) || TextUtils.isEmpty(token)) {
							return;
						}
						TacoLogger.debug("TacoImpl" + "ChannelTokenIsEmpty reBindChannel");
						bindChannel();
					}
					break;
				case ChannelTokenInvalid:

					if (PushManager2.isDisabled()) {
						return;
					}
					Payload.ChannelTokenInvalidArgument tokenInvalidEvent = Payload.ChannelTokenInvalidArgument.parseFrom(req.getArgs());
					if (channel != null && matchChannel(tokenInvalidEvent.getCh().getNumber(), channel)) {
						if (TextUtils.isEmpty(channelToken) || TextUtils.isEmpty(token)) {
							return;
						}
						TacoLogger.debug("TacoImpl" + "ChannelTokenInvalid reBindChannel");
						bindChannel();
					}
					break;
				case TpAliasInvalid:

					if (PushManager2.isDisabled()) {
						return;
					}

					Payload.TpAliasInvalidArgument aliasInvalidArg = Payload.TpAliasInvalidArgument.parseFrom(req.getArgs());
					if (channel != null && matchChannel(aliasInvalidArg.getCh().getNumber(), channel)) {
						if (TextUtils.isEmpty(token)) {
							return;
						}
						TacoLogger.debug("TacoImpl" + "TpAliasInvalid setAlias");
						// Re-binds the vendor alias to the current token on the selected channel,
						// using the application context.
						channel.bindAlias(me.ele.foundation.Application.getApplicationContext(), token);
					}
					break;
				case TacoAliasEmpty:
					Payload.TacoAliasEmptyArgument.parseFrom(req.getArgs());
					// The command's arguments are parsed but not used; a stored alias is sent
					// again through setAliasValue, which also rewrites the cache.
					if (!TextUtils.isEmpty(alias)) {
						TacoLogger.debug("TacoImpl" + "TacoAliasEmpty setAlias");
						setAliasValue(alias);
					}
					break;
				case MultiChannelTokenIsEmpty://多通道Key刷服务器
					// For each listed channel, the client id and channel id are read from that
					// channel's own singleton, independent of the selected channel.
					Payload.MultiChannelTokenIsEmptyArgument tokenIsEmptyArg = Payload.MultiChannelTokenIsEmptyArgument.parseFrom(req.getArgs());
					for (Payload.Channel ch : tokenIsEmptyArg.getChList()) {
						String clientId = null;
						int channelType = 0;

						// Enum values without a case leave clientId null, so the bind below skips
						// them.
						switch (ch) {
							case GetuiChannel:
								clientId = GetuiChannel.getInstance().getClientId();
								channelType = GetuiChannel.getInstance().getChannelId();
								break;
							case HuaweiChannel:
								clientId = HuaweiChannel.getInstance().getClientId();
								channelType = HuaweiChannel.getInstance().getChannelId();
								break;
							case MeizuChannel:
								clientId = MeizuChannel.getInstance().getClientId();
								channelType = MeizuChannel.getInstance().getChannelId();
								break;
							case OppoChannel:
								clientId = OPushChannel.flush().getClientId();
								channelType = OPushChannel.flush().getChannelId();
								break;
							case XiaomiChannel:
								clientId = MiPushChannel.flush().getClientId();
								channelType = MiPushChannel.flush().getChannelId();
								break;
							case VivoChannel:
								clientId = VivoChannel.flush().getClientId();
								channelType = VivoChannel.flush().getChannelId();
								break;
						}

						if (!TextUtils.isEmpty(clientId)) {
							// Binds under the cached snapshot's appKey rather than the session
							// token; each channel with a non-empty client id gets its own request.
							String subToken = cacheStore.loadSnapshot().appKey;
							interactor.bind(
									subToken,
									channelType,
									clientId,
									callback);
						}
					}
					break;
			}
		}
	}

}
