// Stand-in for authlib's GameProfile, not the real library.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID getId, String getName) {}
