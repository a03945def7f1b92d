// Stand-in for NeoForge's PacketDistributor.
package net.neoforged.neoforge.network;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.neoforge.network.registration.*;

public final class PacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(PayloadRegistrar.TO_SERVER, Minecraft.getInstance().gameMode.server(), payload, payloads);
    }
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        send(PayloadRegistrar.TO_CLIENT, player.client, payload, payloads);
    }
    /**
     * Each payload is delivered at once in this process through the PayloadRegistrar maps, unlike
     * NeoForge, which sends it over the network connection.
     */
    private static void send(Map<ResourceLocation, PayloadRegistrar.Registration<?>> registrations, Player receiver, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        for (CustomPacketPayload each : java.util.stream.Stream.concat(java.util.stream.Stream.of(payload), java.util.Arrays.stream(payloads)).toList()) {
            PayloadRegistrar.Registration<?> registration = registrations.get(each.type().id());
            if (registration == null) throw new IllegalStateException("Payload " + each.type().id() + " is not registered for that side");
            registration.deliver(each, receiver);
        }
    }
}
