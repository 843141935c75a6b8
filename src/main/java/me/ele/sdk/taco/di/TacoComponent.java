/*
 * Lists the objects Dagger can inject for the Taco socket stack, drawing on TacoConfigModule and
 * TacoModule. The @Singleton scope matches the module's singleton providers, giving one shared
 * instance of each per component.
 */
package me.ele.sdk.taco.di;

import dagger.Component;

import javax.inject.Singleton;

import me.ele.sdk.taco.di.module.TacoConfigModule;
import me.ele.sdk.taco.di.module.TacoModule;
import me.ele.sdk.taco.socket.connection.ConnectionThread;
import me.ele.sdk.taco.socket.connection.SocketManager;
import me.ele.sdk.taco.socket.connection.TcpSocket;

/**
 * 利用 Component 统一 管理 模块
 * <p>
 * 给需要 inject 的方法列一个表，然后 Dagger 会把对应的东西注入进来
 */
@Singleton
@Component(
        modules = {
                TacoConfigModule.class,
                TacoModule.class
        }
)
public interface TacoComponent {
    void inject(SocketManager connection);

    void inject(ConnectionThread socketHandler);

    void inject(TcpSocket tcpSocket);

}
